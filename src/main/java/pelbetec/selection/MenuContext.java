/*
 * A one-value enum whose only constant is UNKNOWN.
 */
package pelbetec.selection;

/**
 * The menu a selection context is shown in; UNKNOWN until a menu sets it.
 */
public enum MenuContext {
    UNKNOWN;
}
