/*
 * Adds a text supplier for JTextField, built on the ComponentSourceSupplier it inherits.
 */
package com.alderen.ui.validity.checks;

import java.util.function.Supplier;

import javax.swing.JTextField;

/**
 * Utilities for creating suppliers out of Swing components. The
 * ComponentSourceSupplier is inherited from the validity2 suppliers.
 */
public class SwingSuppliers extends com.alderen.validity2.suppliers.SwingSuppliers
{
  /**
   * The text is read on each get(), so the supplier follows the field's current text.
   */
  public static Supplier<String> textSupplier(JTextField component)
  {
    return new ComponentSourceSupplier<String, JTextField>(component)
    {
      @Override
      public String get()
      {
        // Returns the text as the field holds it, untrimmed and possibly empty.
        return this.component.getText();
      }
    };
  }
}
