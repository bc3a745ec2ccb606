/*
 * Two-way choice of how an axis marker is laid out.
 */
package belvalio.chart;

/**
 * Whether an axis marker runs along a price level (horizontal) or marks a time (vertical).
 */
public enum TwsMarkerDirection {
    HORIZONTAL,
    VERTICAL
}
