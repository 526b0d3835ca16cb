/*
 * Pairs a bundle base name with a key and looks the value up anew for each locale asked for; the
 * type parameter only sets the cast on the result.
 */
package com.alderen.locale;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A key into a resource bundle whose value has the type T.
 *
 * @param <T> the type of the value
 */
public class ResourceKey<T>
{
  private final String bundle_name;
  private final String key;

  /**
   * Constructs an instance
   *
   * @param bundle_name the base name of the resource bundle
   * @param key         the key within the bundle
   */
  public ResourceKey(String bundle_name, String key)
  {
    this.bundle_name = bundle_name;
    this.key = key;
  }

  /**
   * Reads the value for a locale.
   *
   * @param locale the locale to read the value for
   * @return the value
   * @throws java.util.MissingResourceException if the bundle or the key is missing
   */
  @SuppressWarnings("unchecked")
  public T get(Locale locale)
  {
    // The cast is unchecked, so a value of the wrong type fails with ClassCastException where the
    // caller uses it, not here.
    return (T) ResourceBundle.getBundle(bundle_name, locale).getObject(key);
  }
}
