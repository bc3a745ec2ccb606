/*
 * A single public static int shared by every reader and writer in the process.
 */
package feature.error;

/**
 * Debug switch of the error report dialog; 0 in normal runs.
 */
public class ErrorFlags {
  public static int state;
}
