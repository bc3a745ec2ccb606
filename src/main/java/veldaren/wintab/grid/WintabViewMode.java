/*
 * Three levels of how much of a tab's content is shown.
 */
package veldaren.wintab.grid;

/**
 * How much of a window tab's content is shown: all of it, a compact form, or none.
 */
public enum WintabViewMode {
    FULL,
    COMPACT,
    NONE
}
