/*
 * Column contract exposing which overline data type summarizes it.
 */
package jtable.overline;

/** A column whose data is also summarized in the table's overline. */
public interface OverlineDataProvider {
    OverlineDataType getOverlineDataType();
}
