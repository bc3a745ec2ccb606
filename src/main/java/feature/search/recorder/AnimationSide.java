/*
 * The four sides that HighlightAnimation can draw its highlight bar on.
 */
package feature.search.recorder;

/**
 * The side of a component a highlight marks (where the user's eye is drawn from).
 */
public enum AnimationSide {
    LEFT, RIGHT, TOP, BOTTOM
}
