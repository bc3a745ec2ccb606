/*
 * Holds only DEFAULT, the one way rows are shown.
 */
package jtable.layout;

/** How a layout's rows are shown. */
public enum LayoutMode {
    DEFAULT
}
