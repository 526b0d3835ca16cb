/*
 * Wraps a SwingX date picker as a Date supplier that reads the picker's date when get is called,
 * not once at creation.
 */
package com.alderen.validity2.suppliers;

import java.util.Date;
import java.util.function.Supplier;

import org.jdesktop.swingx.JXDatePicker;

public class SwingXSuppliers {
    public static Supplier<Date> dateSupplier (JXDatePicker component) {
        return new SwingSuppliers.ComponentSourceSupplier<Date, JXDatePicker>(component) {
            @Override
            public Date get () {
                // Returns null when the picker has no date selected.
                return component.getDate ();
            }
        };
    }
}
