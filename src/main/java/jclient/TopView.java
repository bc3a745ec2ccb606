/*
 * Selects between the live top-of-book and the frozen one.
 */
package jclient;

/**
 * Which top-of-book a display shows: the regular, live one or the frozen one.
 */
public enum TopView {
    REGULAR,
    FROZEN;
}
