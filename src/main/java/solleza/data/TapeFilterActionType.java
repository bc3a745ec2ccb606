/*
 * Lists the kinds of filter and action that the time and sales tape offers.
 */
package solleza.data;

/**
 * Filters and actions of the time and sales tape.
 */
public enum TapeFilterActionType {
    /** Show bid quotes. */
    Bid,
    SET_BLOCK_SIZE,
    JUMP_TO_SPECIFIC_DATE_TIME,
    FILTER_BY_PRICE,
    FILTER_ONLY_BLOCKS,
    FILTER_EXCLUDE_BLOCKS
}
