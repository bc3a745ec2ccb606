/*
 * Contract for a per-row overlay that reports its data type and can be released.
 */
package jtable.overline;

/**
 * A component laid over a table row, showing extra data for that row.
 */
public interface Overline {
    OverlineDataType getDataType();

    /** Releases what the overline subscribed; it is not shown again. */
    void dispose();
}
