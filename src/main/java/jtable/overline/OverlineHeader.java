/*
 * Contract for a header row of overlines, identified by its data type.
 */
package jtable.overline;

/**
 * The header row of a table's overlines, above the columns they span.
 */
public interface OverlineHeader {
    OverlineDataType getDataType();
}
