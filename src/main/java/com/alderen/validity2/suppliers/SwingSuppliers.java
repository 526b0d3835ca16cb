/*
 * Holds the base class for suppliers that keep a component and read a value from it in get, which
 * each subclass supplies.
 */
package com.alderen.validity2.suppliers;

import java.util.function.Supplier;

/**
 * Utilities for creating suppliers out of Swing components.
 */
public class SwingSuppliers {
    /**
     * A supplier that reads its value from a component on each get.
     *
     * @param <T> the type of the value
     * @param <C> the type of the component
     */
    public abstract static class ComponentSourceSupplier<T, C> implements Supplier<T> {
        /**
         * Fixed at construction; subclasses read it on each get.
         */
        protected final C component;

        public ComponentSourceSupplier (C component) {
            this.component = component;
        }
    }
}
