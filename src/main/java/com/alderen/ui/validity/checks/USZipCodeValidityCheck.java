package com.alderen.ui.validity.checks;

import com.alderen.StringKit;
import com.alderen.types.USZip;
import com.alderen.ui.validity.ValidityCheck;

import java.util.function.Supplier;

import javax.swing.JTextField;

/**
 * A US zip code is considered valid if it is blank or contains a valid US zip
 * code string.
 */
public class USZipCodeValidityCheck implements ValidityCheck
{
  private final Supplier<String> text_supplier;

  @Deprecated
  public USZipCodeValidityCheck(JTextField field)
  {
    this(SwingSuppliers.textSupplier(field));
  }

  public USZipCodeValidityCheck(Supplier<String> text_supplier)
  {
    // A null supplier is not rejected here; it fails with a NullPointerException on the first
    // check.
    this.text_supplier = text_supplier;
  }

  @Override
  public boolean check()
  {
    String text = text_supplier.get();
    // Blank input counts as valid, so this check does not require a value.
    if (StringKit.isEmpty(text)) return true;
    try
    {
      USZip.parse(text);
      return true;
    } catch (NumberFormatException ex)
    {
      // Only NumberFormatException maps to false; other exceptions propagate.
      return false;
    }
  }

  @Override
  public String toString()
  {
    return "ZipCode: " + text_supplier;
  }
}
