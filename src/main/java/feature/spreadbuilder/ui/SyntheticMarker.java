/*
 * An empty type with no members; ForegroundFadeTask's package constructor takes one as a
 * parameter.
 */
package feature.spreadbuilder.ui;

class SyntheticMarker {
}
