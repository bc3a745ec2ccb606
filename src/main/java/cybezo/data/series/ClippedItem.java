/*
 * A series item implements this to report whether its drawn value was clipped.
 */
package cybezo.data.series;

/**
 * An item of a chart series that may be drawn clipped: limited to the deviation allowed, so a
 * tooltip marks its value as clipped.
 */
public interface ClippedItem {

    boolean isClipped();
}
