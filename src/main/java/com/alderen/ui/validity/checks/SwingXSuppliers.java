package com.alderen.ui.validity.checks;

import java.util.Date;
import java.util.function.Supplier;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Utilities for creating suppliers out of SwingX components. See
 * {@link SwingSuppliers} for more information.
 */
public class SwingXSuppliers
{
  /**
   * The date is read on each get(), so the supplier follows the picker's current selection and
   * returns null when no date is set.
   */
  public static Supplier<Date> dateSupplier(JXDatePicker component)
  {
    return new SwingSuppliers.ComponentSourceSupplier<Date, JXDatePicker>(component)
    {
      @Override
      public Date get()
      {
        return this.component.getDate();
      }
    };
  }
}
