/*
 * Gives the 1-based place of a button among its siblings.
 */
package veldaren.plaf.buttons;

/**
 * A button with a position among its siblings, counted from 1.
 */
public interface IndexedButton {

    int getIndex();
}
