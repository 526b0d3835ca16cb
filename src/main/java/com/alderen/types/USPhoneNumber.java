/*
 * Parses North American numbers to eleven digits starting with 1. It strips the country code,
 * fills in a default area code for seven digits, and then checks the ten-digit form.
 */
package com.alderen.types;

/**
 * A North American phone number.
 */
public class USPhoneNumber extends PhoneNumber
{
  private USPhoneNumber(String digits)
  {
    super(digits);
  }

  /**
   * Parses a North American phone number. Spaces, '-', '.', '(' and ')'
   * separate digits, and a leading +1 or 1 is the country code. Ten digits are
   * the area code and the number; seven digits take the default area code. The
   * area code and the exchange start with 2-9.
   *
   * @param text              the text to parse
   * @param default_area_code the area code of a seven-digit number, or null
   *                          when seven digits are invalid
   * @return the phone number
   * @throws NumberFormatException if the text is not a valid US phone number
   */
  public static USPhoneNumber parse(String text, Integer default_area_code)
  {
    String trimmed = text.trim();
    boolean plus = trimmed.startsWith("+");
    String digits = digitsOf(plus ? trimmed.substring(1) : trimmed, text);
    // The country code is a '+' followed by 1, or a 1 in front of ten digits.
    if (plus || digits.length() == 11)
    {
      if (!digits.startsWith("1"))
        throw new NumberFormatException("Not a US phone number: " + text);
      // Example: "1-800-555-0100" has 11 digits, loses the 1 and keeps 8005550100;
      // "2-212-555-0100" is refused above.
      digits = digits.substring(1);
    }
    // Example: "+1 555 0100" with 212 becomes 2125550100; without a default, seven digits fail the
    // pattern below.
    if (digits.length() == 7 && default_area_code != null)
      digits = default_area_code + digits;
    // Also rejects any length other than ten, so nine or eleven digits fail, as do an area or
    // exchange starting with 0 or 1.
    if (!digits.matches("[2-9]\\d\\d[2-9]\\d{6}"))
      throw new NumberFormatException("Not a US phone number: " + text);
    return new USPhoneNumber("1" + digits);
  }
}
