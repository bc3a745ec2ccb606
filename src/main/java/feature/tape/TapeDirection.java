/*
 * The two orders a tape can list its rows in; TapeNavigator.onReverse switches between them.
 */
package feature.tape;

/**
 * Which way a tape lists its rows: newest at the top or newest at the bottom.
 */
public enum TapeDirection {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
