/*
 * Single-method callback for a panel that shows an int value.
 */
package veldaren;

/**
 * A panel showing a number that an editor, such as a spinner, updates.
 */
public interface ValuePanel {

   void updateValue(int value);
}
