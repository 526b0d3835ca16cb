package com.alderen.ui.validity;

/**
 * A check of whether a value is valid.
 */
public interface ValidityCheck
{
  /**
   * @return <code>true</code> if the value is valid, <code>false</code> otherwise
   */
  boolean check();
}
