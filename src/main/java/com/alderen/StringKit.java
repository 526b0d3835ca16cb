/*
 * Tests text for blankness, treating null the same as empty text.
 */
package com.alderen;

/**
 * Utilities for working with strings.
 */
public class StringKit
{
  /**
   * Tests whether the text is blank.
   *
   * @param text the text to test, may be null
   * @return <code>true</code> if the text is null, empty or only whitespace
   */
  public static boolean isEmpty(String text)
  {
    // isBlank counts whitespace too, so "  " is empty here as well as "".
    return text == null || text.isBlank();
  }
}
