/*
 * Builds three text fields and a date picker on the Swing event thread, registers them on one
 * ValueChangeRelay under keys, then sets each from the arguments so every change comes back
 * through the relay's listener. That listener prints the result of the validity check for the key,
 * or for the date reads the picker back through a date supplier.
 */
package com.alderen.example;

import com.alderen.ui.ValueChangeRelay;
import com.alderen.ui.validity.ValidityCheck;
import com.alderen.ui.validity.checks.PhoneNumberValidityCheck;
import com.alderen.ui.validity.checks.SwingSuppliers;
import com.alderen.ui.validity.checks.SwingXSuppliers;
import com.alderen.ui.validity.checks.USSocialSecurityNumberValidityCheck;
import com.alderen.ui.validity.checks.USZipCodeValidityCheck;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Example: puts a phone number, a social security number, a zip code and a
 * date on one relay, sets them from the arguments (phone, SSN, zip, and a date
 * as yyyy-MM-dd), and prints each relayed change with the matching check.
 */
public class ValidityExample
{
  public static void main(String[] args) throws Exception
  {
    // Anything but exactly four arguments prints the usage and stops.
    if (args.length != 4)
    {
      System.out.println("Arguments: phone ssn zip yyyy-MM-dd");
      return;
    }
    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
    date_format.setLenient(false);
    // Parsed before the UI is built, so a bad date ends main with a ParseException; non-lenient
    // parsing refuses out-of-range fields.
    Date date = date_format.parse(args[3]);
    // invokeAndWait runs the whole block on the event thread and returns only after it finishes.
    SwingUtilities.invokeAndWait(() ->
    {
      JTextField phone = new JTextField();
      JTextField ssn = new JTextField();
      JTextField zip = new JTextField();
      JXDatePicker picker = new JXDatePicker();
      Supplier<Date> date_supplier = SwingXSuppliers.dateSupplier(picker);
      // No check is kept for "date"; the listener handles that key separately.
      Map<String, ValidityCheck> checks = Map.of(
          "phone", new PhoneNumberValidityCheck(SwingSuppliers.textSupplier(phone), true),
          "ssn", new USSocialSecurityNumberValidityCheck(SwingSuppliers.textSupplier(ssn)),
          "zip", new USZipCodeValidityCheck(SwingSuppliers.textSupplier(zip)));
      ValueChangeRelay<String> relay = new ValueChangeRelay<>((component, key, new_value) ->
      {
        if (key.equals("date"))
          System.out.println("date changed to " + new_value + "; read back: "
              + date_format.format(date_supplier.get()));
        else
          System.out.println(key + " changed to '" + new_value + "'; "
              + (checks.get(key).check() ? "valid" : "invalid"));
      });
      // Registered before the values are set, so the setText and setDate calls below are relayed.
      relay.add(phone, "phone");
      relay.add(ssn, "ssn");
      relay.add(zip, "zip");
      relay.add(picker, "date");
      phone.setText(args[0]);
      ssn.setText(args[1]);
      zip.setText(args[2]);
      picker.setDate(date);
    });
  }
}
