/*
 * The two ends a range filter's field can be marked with through AbstractField.setRangeSide.
 */
package scanner.filter;

/**
 * Which end of a range a field of a range filter edits.
 */
public enum RangeSide {
    LEFT, RIGHT
}
