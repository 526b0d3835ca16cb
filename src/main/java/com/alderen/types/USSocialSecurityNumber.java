/*
 * Checks the written form, then strips the dashes and rejects the reserved area, group and serial
 * values before keeping the nine digits.
 */
package com.alderen.types;

/**
 * A US social security number.
 */
public class USSocialSecurityNumber
{
  private final String digits;

  private USSocialSecurityNumber(String digits)
  {
    this.digits = digits;
  }

  /**
   * Parses a social security number of nine digits, written 123-45-6789 or
   * 123456789. The area (first three digits) is not 000, 666 or 900-999, the
   * group (next two) not 00 and the serial (last four) not 0000.
   *
   * @param text the text to parse
   * @return the social security number
   * @throws NumberFormatException if the text is not a valid social security number
   */
  public static USSocialSecurityNumber parse(String text)
  {
    String trimmed = text.trim();
    // Dashes are all or nothing: "123-456789" fails.
    if (!trimmed.matches("\\d{3}-\\d{2}-\\d{4}|\\d{9}"))
      throw new NumberFormatException("Not a social security number: " + text);
    String digits = trimmed.replace("-", "");
    String area = digits.substring(0, 3);
    // The group is checked at index 3 and the serial at index 5 of the dash-free digits; a leading
    // 9 covers areas 900 to 999.
    if (area.equals("000") || area.equals("666") || area.startsWith("9")
        || digits.startsWith("00", 3) || digits.startsWith("0000", 5))
      throw new NumberFormatException("Not a valid social security number: " + text);
    return new USSocialSecurityNumber(digits);
  }
}
