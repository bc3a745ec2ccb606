/*
 * Has only a private constructor and no members or state.
 */
package feature.calendars.columns;

/**
 * Opens the constructors meant for the calendar columns only; never made.
 */
final class ColumnAccessMarker {

    private ColumnAccessMarker() {
    }
}
