/*
 * Rejects null arguments with an IllegalArgumentException whose message names the argument.
 */
package com.alderen;

/**
 * Utilities for validating method arguments.
 */
public class ValidationKit
{
  /**
   * Rejects a null argument.
   *
   * @param object the argument to test
   * @param name   the argument's name, used in the message
   * @throws IllegalArgumentException if the object is null
   */
  public static void checkNonnull(Object object, String name)
  {
    // Only null fails; empty strings and every other value pass.
    if (object == null)
      throw new IllegalArgumentException(name + " cannot be null.");
  }
}
