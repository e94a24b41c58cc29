/*
 * A single public mutable static value starting at 500 and shared across the process, so any class
 * can change it for all readers.
 */
package com.obnolio.dcop.push;

public final class PushConfig
{
  public static int delayMs = 500;
}
