/*
 * Parses phone text into digits. An international number is kept as its digits after the '+', and
 * anything else goes to USPhoneNumber.parse. digitsOf strips the separators for both parsers and
 * rejects any other character.
 */
package com.alderen.types;

/**
 * A phone number, held as its digits with the country code first.
 */
public class PhoneNumber
{
  /**
   * Digits only, country code first, with no '+' or separators.
   */
  private final String digits;

  PhoneNumber(String digits)
  {
    this.digits = digits;
  }

  /**
   * Parses any phone number. A '+' followed by a country code other than 1
   * starts an international number of 7 to 15 digits in all; everything else
   * is parsed as a {@link USPhoneNumber}. Spaces, '-', '.', '(' and ')'
   * separate digits.
   *
   * @param text              the text to parse
   * @param default_area_code the area code of a seven-digit US number, or null
   * @return the phone number
   * @throws NumberFormatException if the text is not a valid phone number
   */
  public static PhoneNumber parse(String text, Integer default_area_code)
  {
    String trimmed = text.trim();
    if (trimmed.startsWith("+"))
    {
      String digits = digitsOf(trimmed.substring(1), text);
      // Example: "+44 20 7946 0958" gives 442079460958, twelve digits, kept as international; "+1
      // ..." falls through to the US parser.
      if (!digits.startsWith("1"))
      {
        if (digits.length() < 7 || digits.length() > 15)
          throw new NumberFormatException("Not a phone number: " + text);
        return new PhoneNumber(digits);
      }
    }
    // Gets the untouched text, since the US parser trims it and reads the '+' itself.
    return USPhoneNumber.parse(text, default_area_code);
  }

  /**
   * Removes the separators from the text.
   *
   * @param part the part of the text that holds the digits
   * @param text the whole text, for the message
   * @return the digits
   * @throws NumberFormatException if anything else but digits and separators is in the part
   */
  static String digitsOf(String part, String text)
  {
    String digits = part.replaceAll("[\\s.()-]", "");
    // An empty result also passes here; for "+" alone the length check in parse then rejects it.
    if (!digits.matches("\\d*"))
      throw new NumberFormatException("Not a phone number: " + text);
    return digits;
  }
}
