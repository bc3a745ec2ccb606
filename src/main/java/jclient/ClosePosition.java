/*
 * Two-valued enum; isPositionClose is true for every value other than NOT_POSITION_CLOSE.
 */
package jclient;

/**
 * Whether an order ticket closes a position: not at all, or the one selected position.
 */
public enum ClosePosition {
    NOT_POSITION_CLOSE,
    CLOSE_SINGLE_POSITION;

    public boolean isPositionClose() {
        return this != NOT_POSITION_CLOSE;
    }
}
