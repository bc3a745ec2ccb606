/*
 * Strategy view of a sidecar layout. SidecarLayout supplies every method here as a default that
 * forwards to its own primary methods.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

/**
 * A sidecar layout that also places the sidecar's own parts: where it stands, where its pointer
 * meets it, how large its content wants to be, and the bounds of footer and content.
 */
public interface SidecarPositionStrategy {

    /**
     * Screen location of the sidecar's top left corner.
     */
    Point getSidecarLocation(SidecarWindow2 window);

    /** Distance of the pointer from the sidecar's near edge. */
    int getArrowOffset(SidecarWindow2 window);

    /** Keeps a location on screen; returns the point. */
    Point constrainLocation(SidecarWindow2 window, Point position);

    /**
     * Size the shown content prefers, before borders and pointer.
     */
    Dimension getPreferredSidecarSize(SidecarWindow2 window);

    /**
     * Places footer and content within the sidecar; either may be null.
     */
    void layoutSidecar(SidecarWindow2 window, Container content, SidecarFooterPanel footer);
}
