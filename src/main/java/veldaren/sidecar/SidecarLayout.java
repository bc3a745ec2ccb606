/*
 * Primary layout methods come paired with default methods that give SidecarPositionStrategy its
 * names by calling the primary ones. An implementation may put its code under either name of a
 * pair, but must override at least one of them. If a class overrides a primary method to call the
 * alias and also leaves the alias at its default, the two calls loop without end.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Places a sidecar window next to its owner: side, location, size and the pointer toward the
 * owner.
 */
public interface SidecarLayout extends SidecarPositionStrategy {

    /**
     * Which side of the owner the sidecar stands on; it decides where the pointer and its free
     * strip go.
     */
    SidecarSideLocation getSideLocation(SidecarWindow2 window);

    /** Screen location of the sidecar's top left corner. */
    Point getAnchorPoint(SidecarWindow2 window);

    /**
     * Size to give the sidecar window; callers reach it also through computeSize.
     */
    Dimension getSidecarSize(SidecarWindow2 window);

    /** Screen bounds of the owner window. */
    Rectangle getRect();

    /** Bounds of the screen the owner is on. */
    Rectangle getScreenBounds();

    /** Distance of the pointer's centre from the sidecar's top edge. */
    int getSidecarWidth(SidecarWindow2 window);

    /**
     * Smallest size the sidecar window may take.
     */
    Dimension getMinimumSize(SidecarWindow2 window);

    /** Height of the pointer's base. */
    int getGap();

    /** Length of the pointer, the strip of the sidecar left free for it. */
    int getOffset();

    /**
     * Drawing mode that decides rounded corners, pointer, fading and hiding on move.
     */
    SidecarDisplayMode getDisplayMode();

    /** Moves a requested location so the sidecar stays on screen; returns the point. */
    Point adjustPoint(SidecarWindow2 window, Point point);

    /**
     * Sets the bounds of the footer and content inside the sidecar window.
     */
    void layoutWithin(SidecarWindow2 window, Container content, SidecarFooterPanel footer);

    /*
     * The same roles under the names the sidecar layouts of other windows use (the spread
     * builder's, the attached order popup); each reads the method above by default.
     */

    /** Screen location of the sidecar's top left corner: getAnchorPoint. */
    default Point getSidecarLocation(SidecarWindow2 window) {
        return getAnchorPoint(window);
    }

    /** Distance of the pointer's centre from the sidecar's near edge: getSidecarWidth. */
    default int getArrowOffset(SidecarWindow2 window) {
        return getSidecarWidth(window);
    }

    /**
     * Third name for the pointer offset; it resolves through getArrowOffset to getSidecarWidth.
     */
    default int offsetOf(SidecarWindow2 window) {
        return getArrowOffset(window);
    }

    /** Moves a requested location so the sidecar stays on screen: adjustPoint. */
    default Point constrainLocation(SidecarWindow2 window, Point point) {
        return adjustPoint(window, point);
    }

    /** Screen bounds of the owner window: getRect. */
    default Rectangle getOwnerBounds() {
        return getRect();
    }

    /** Size the sidecar's content asks for, before borders and pointer. */
    default Dimension getPreferredSidecarSize(SidecarWindow2 window) {
        // Needs content to be shown, because the window's getContent gives null while nothing is
        // shown.
        return window.getContent().getPreferredSize();
    }

    /** Size to give the sidecar window: getSidecarSize. */
    default Dimension computeSize(SidecarWindow2 window) {
        return getSidecarSize(window);
    }

    /** Length of the pointer: getOffset. */
    default int getArrowSize() {
        return getOffset();
    }

    default void layoutSidecar(SidecarWindow2 window, Container content, SidecarFooterPanel footer) {
        layoutWithin(window, content, footer);
    }
}
