/*
 * Builds a ListenerSupport whose listener collection is picked by one flag: a CopyOnWriteArrayList
 * for use from several threads, or an ArrayList for one thread. The wildcard return type hides
 * which list was picked.
 */
package com.alderen.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates {@link ListenerSupport} instances.
 */
public class ListenerSupportFactory
{
  /**
   * Creates a listener support.
   *
   * @param type        the listener interface
   * @param thread_safe <code>true</code> to hold the listeners in a
   *                    {@link CopyOnWriteArrayList}, so that listeners may be added, removed and
   *                    called from several threads; <code>false</code> to hold them in an
   *                    {@link ArrayList}, for use from one thread only, such as the Swing event
   *                    thread
   * @param <L>         the listener type
   * @return the new listener support, whose second type parameter is the list type chosen
   */
  public static <L> ListenerSupport<L, ? extends Collection<L>> create(Class<L> type,
      boolean thread_safe)
  {
    // Both lists keep insertion order and allow duplicates, so a listener added twice is called
    // twice.
    if (thread_safe)
      return new ListenerSupport<>(type, new CopyOnWriteArrayList<L>());
    return new ListenerSupport<>(type, new ArrayList<L>());
  }
}
