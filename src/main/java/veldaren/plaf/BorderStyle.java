/*
 * Names the three line styles a titled border can draw.
 */
package veldaren.plaf;

/**
 * Line of a titled border: a plain line above the content, an etched group box, or a line box.
 */
public enum BorderStyle {
    PLAIN,
    GROUP,
    TITLED
}
