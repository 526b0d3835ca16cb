/*
 * Accepts a five-digit zip or ZIP+4 and keeps the trimmed text, dash included.
 */
package com.alderen.types;

/**
 * A US zip code: five digits, or ZIP+4.
 */
public class USZip
{
  private final String zip;

  private USZip(String zip)
  {
    this.zip = zip;
  }

  /**
   * Parses a zip code of five digits, or five digits, '-', four digits.
   *
   * @param text the text to parse
   * @return the zip code
   * @throws NumberFormatException if the text is not a valid zip code
   */
  public static USZip parse(String text)
  {
    String trimmed = text.trim();
    // Only the hyphen may join the parts, so "12345 6789" fails.
    if (!trimmed.matches("\\d{5}(-\\d{4})?"))
      throw new NumberFormatException("Not a zip code: " + text);
    return new USZip(trimmed);
  }
}
