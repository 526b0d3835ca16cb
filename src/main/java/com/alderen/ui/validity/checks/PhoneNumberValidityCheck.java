/*
 * Checks phone-number text taken from a supplier. Blank text passes. Any other text passes only if
 * USPhoneNumber.parse (when us_only) or PhoneNumber.parse accepts it with the optional default
 * area code. The JTextField constructors wrap the field in a text supplier, and all four
 * constructors end in the four-argument one.
 */
package com.alderen.ui.validity.checks;

import com.alderen.StringKit;
import com.alderen.ValidationKit;
import com.alderen.types.PhoneNumber;
import com.alderen.types.USPhoneNumber;
import com.alderen.ui.validity.ValidityCheck;

import java.util.function.Supplier;

import javax.swing.JTextField;

/**
 * A phone number is considered valid if it is blank or contains a valid
 * PhoneNumber string.
 */
public class PhoneNumberValidityCheck implements ValidityCheck
{
  private final Supplier<String> text_supplier;
  private final Integer default_area_code;
  private final boolean us_only;

  @Deprecated
  public PhoneNumberValidityCheck(JTextField field, boolean us_only)
  {
    this(field, null, us_only);
  }

  @Deprecated
  public PhoneNumberValidityCheck(JTextField field, Integer default_area_code, boolean us_only)
  {
    this(SwingSuppliers.textSupplier(field), default_area_code, us_only);
  }

  public PhoneNumberValidityCheck(Supplier<String> text_supplier, boolean us_only)
  {
    this(text_supplier, null, us_only);
  }

  @Deprecated
  public PhoneNumberValidityCheck(Supplier<String> text_supplier, Integer default_area_code, boolean us_only)
  {
    // The supplier is checked here because check() calls get() on it with no null test.
    ValidationKit.checkNonnull(text_supplier, "text_supplier");
    this.text_supplier = text_supplier;
    this.default_area_code = default_area_code;
    this.us_only = us_only;
  }

  @Override
  public boolean check()
  {
    String text = text_supplier.get();
    // Empty text counts as valid, so a required field must be enforced by a separate check.
    if (StringKit.isEmpty(text)) return true;
    try
    {
      if (us_only)
        USPhoneNumber.parse(text, default_area_code);
      else
        PhoneNumber.parse(text, default_area_code);
      // The parsed number is discarded; only whether parsing throws decides the result.
      return true;
    } catch (NumberFormatException ex)
    {
      return false;
    }
  }

  @Override
  public String toString()
  {
    // This shows the supplier's own toString, not the current text.
    return "PhoneNumber: " + text_supplier;
  }
}
