/*
 * Public static array of two separators, a space and a hyphen. Its elements can be changed by any
 * caller, and the change is visible to all readers.
 */
package com.obnolio.dcop.push;

public final class SeparatorConfig
{
  public static String[] separators = { " ", "-" };
}
