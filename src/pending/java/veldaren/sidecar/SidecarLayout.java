package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Places a sidecar window next to its owner: side, location, size and the pointer toward the
 * owner.
 */
public interface SidecarLayout {

    SidecarSideLocation getSideLocation(SidecarWindow2 window);

    /** Screen location of the sidecar's top left corner. */
    Point getAnchorPoint(SidecarWindow2 window);

    Dimension getSidecarSize(SidecarWindow2 window);

    /** Screen bounds of the owner window. */
    Rectangle getRect();

    /** Bounds of the screen the owner is on. */
    Rectangle getScreenBounds();

    /** Distance of the pointer's centre from the sidecar's top edge. */
    int getSidecarWidth(SidecarWindow2 window);

    Dimension getMinimumSize(SidecarWindow2 window);

    /** Height of the pointer's base. */
    int getGap();

    /** Length of the pointer, the strip of the sidecar left free for it. */
    int getOffset();

    SidecarDisplayMode getDisplayMode();

    /** Moves a requested location so the sidecar stays on screen; returns the point. */
    Point adjustPoint(SidecarWindow2 window, Point point);

    void layoutWithin(SidecarWindow2 window, Container content, SidecarFooterPanel footer);
}
