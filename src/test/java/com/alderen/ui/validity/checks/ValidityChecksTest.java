/*
 * Tests the Swing suppliers and the phone, social security and zip validity checks, feeding each
 * check through a supplier on a real JTextField. assertChecks builds one check and edits a single
 * field, so every text also shows that the check reads the field anew.
 */
package com.alderen.ui.validity.checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alderen.ui.validity.ValidityCheck;

import java.util.Date;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

class ValidityChecksTest
{
  /** Asserts the check's result for each text, read through one field as it is edited. */
  private static void assertChecks(Function<Supplier<String>, ValidityCheck> factory, boolean valid,
      String... texts)
  {
    JTextField field = new JTextField();
    ValidityCheck check = factory.apply(SwingSuppliers.textSupplier(field));
    for (String text : texts)
    {
      field.setText(text);
      // The text doubles as the assertion message, naming the input that failed.
      assertEquals(valid, check.check(), text);
    }
  }

  @Test
  void textSupplierFollowsField()
  {
    JTextField field = new JTextField("first");
    Supplier<String> supplier = SwingSuppliers.textSupplier(field);
    field.setText("second");
    assertEquals("second", supplier.get());
  }

  @Test
  void dateSuppliersFollowPicker()
  {
    JXDatePicker picker = new JXDatePicker();
    Supplier<Date> legacy = SwingXSuppliers.dateSupplier(picker);
    Supplier<Date> current = com.alderen.validity2.suppliers.SwingXSuppliers.dateSupplier(picker);
    Date date = new Date(86_400_000L);
    picker.setDate(date);
    assertEquals(date, legacy.get());
    assertEquals(date, current.get());
    picker.setDate(null);
    assertNull(legacy.get());
    assertNull(current.get());
  }

  @Test
  void phoneNumberCheck()
  {
    JTextField field = new JTextField("+44 20 7946 0958");
    // The boolean decides whether international numbers count: "+44 ..." fails with true and
    // passes with false.
    assertFalse(new PhoneNumberValidityCheck(field, true).check());
    assertTrue(new PhoneNumberValidityCheck(field, false).check());
    // Blank text is valid, and any separators work around ten US digits with an optional leading 1
    // or +1.
    assertChecks(s -> new PhoneNumberValidityCheck(s, true), true, "", "  ", "(212) 555-0100",
        "212.555.0100", "1-800-555-0100", "+1 212 555 0100");
    // With default area 212, seven digits are valid, even after +1.
    assertChecks(s -> new PhoneNumberValidityCheck(s, 212, true), true, "555-0100", "+1 555 0100");
    // Fails: no default area code, nine or eleven digits, letters, area or exchange starting with
    // 1, country code 2, and an international number.
    assertChecks(s -> new PhoneNumberValidityCheck(s, true), false, "555-0100", "212-555-010",
        "212-555-01000", "call 212-555-0100", "112-555-0100", "212-155-0100", "2-212-555-0100",
        "+44 20 7946 0958");
    // Too short at five digits, too long at sixteen, and a letter.
    assertChecks(s -> new PhoneNumberValidityCheck(s, false), false, "+44 123", "+44 1234 5678 9012 34",
        "+44 20 7946 x958");
    // The cast picks the Supplier constructor, and a null supplier is refused.
    assertThrows(IllegalArgumentException.class, () -> new PhoneNumberValidityCheck((Supplier<String>) null, false));
  }

  @Test
  void socialSecurityNumberCheck()
  {
    assertChecks(USSocialSecurityNumberValidityCheck::new, true, "", " 123-45-6789 ", "123456789",
        "899-01-0001");
    // Fails: areas 000, 666 and 9xx, group 00, serial 0000, wrong lengths, mixed dashes and a
    // letter.
    assertChecks(USSocialSecurityNumberValidityCheck::new, false, "000-45-6789", "666-45-6789",
        "900-45-6789", "123-00-6789", "123-45-0000", "12345678", "1234567890", "123-456789",
        "12a-45-6789");
  }

  @Test
  void zipCodeCheck()
  {
    // Blank is valid, and surrounding spaces are trimmed.
    assertChecks(USZipCodeValidityCheck::new, true, "", "12345", " 12345-6789 ");
    assertChecks(USZipCodeValidityCheck::new, false, "1234", "123456", "12345-678", "12345 6789",
        "1234a");
  }
}
