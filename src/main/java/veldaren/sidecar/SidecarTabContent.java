/*
 * Places a sidecar from the owner window's bounds and the bounds of the owner's screen. Each
 * primary SidecarLayout method forwards to the matching overridable name: anchor to
 * getSidecarLocation, rect to getOwnerBounds, width to getArrowOffset, adjustPoint to
 * constrainLocation, layoutWithin to layoutSidecar. A subclass therefore changes behaviour by
 * overriding the strategy names. Side, location and pointer offset all read the sidecar window's
 * current size and position, so the window must be sized before they are asked.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Default sidecar layout: the sidecar stands to the right of its owner window, or to the left
 * when there is no room on the right, top aligned with the owner and kept on the owner's screen.
 */
public class SidecarTabContent implements SidecarLayout {
    private static final int POINTER_LENGTH = 10;
    private static final int POINTER_BASE = 20;
    /** Distance of the pointer from the owner's top edge. */
    private static final int POINTER_OFFSET = 60;

    private final Window owner;
    /**
     * Screen capabilities are read once per layout instance, when it is built.
     */
    private final SidecarDisplayMode displayMode = SidecarDisplayMode.forScreen();

    public SidecarTabContent(Window owner) {
        this.owner = owner;
    }

    @Override
    public SidecarSideLocation getSideLocation(SidecarWindow2 window) {
        Rectangle owner = getRect();
        Rectangle screen = getScreenBounds();
        // Example on a 1920 px screen: an owner at x 100 and width 800, with a 300 px sidecar,
        // gives 1200 ≤ 1920, so RIGHT.
        if (owner.x + owner.width + window.getWidth() <= screen.x + screen.width) {
            return SidecarSideLocation.RIGHT;
        }
        // With the owner at x 1500, the right side fails (2600 > 1920), and 1500 − 300 = 1200 ≥ 0
        // gives LEFT. When neither side fits, RIGHT is kept and constrainLocation later pulls the
        // sidecar over the owner.
        return owner.x - window.getWidth() >= screen.x ? SidecarSideLocation.LEFT : SidecarSideLocation.RIGHT;
    }

    /**
     * The layout's own code sits under the names subclasses override (getSidecarLocation,
     * getArrowOffset, constrainLocation, getOwnerBounds, layoutSidecar); the sidecar window reads
     * it through the names below, which pass on to them.
     */
    @Override
    public Point getAnchorPoint(SidecarWindow2 window) {
        return getSidecarLocation(window);
    }

    @Override
    public Point getSidecarLocation(SidecarWindow2 window) {
        Rectangle owner = getRect();
        if (window.getSideLocation() == SidecarSideLocation.LEFT) {
            // On the left, the sidecar's right edge touches the owner's left edge.
            return new Point(owner.x - window.getWidth(), owner.y);
        }
        return new Point(owner.x + owner.width, owner.y);
    }

    @Override
    public Dimension getSidecarSize(SidecarWindow2 window) {
        Rectangle screen = getScreenBounds();
        // Only the height is capped, at the screen's height; the width is the window's current
        // width.
        return new Dimension(window.getWidth(), Math.min(window.getHeight(), screen.height));
    }

    @Override
    public Rectangle getRect() {
        return getOwnerBounds();
    }

    @Override
    public Rectangle getOwnerBounds() {
        return owner.getBounds();
    }

    @Override
    public Rectangle getScreenBounds() {
        // Bounds of the screen the owner's graphics configuration belongs to.
        return owner.getGraphicsConfiguration().getBounds();
    }

    @Override
    public int getSidecarWidth(SidecarWindow2 window) {
        return getArrowOffset(window);
    }

    /**
     * The pointer faces a point 60 px below the owner's top edge, kept within the sidecar's
     * height.
     */
    @Override
    public int getArrowOffset(SidecarWindow2 window) {
        // Example: owner y 200, sidecar y 150, height 400 gives 200 − 150 + 60 = 110, inside the
        // range 60 to 340, so 110 is kept.
        int y = getRect().y - window.getY() + POINTER_OFFSET;
        // For a sidecar shorter than 120 px the upper bound drops below 60, and the result is
        // always 60.
        return Math.max(POINTER_OFFSET, Math.min(y, window.getHeight() - POINTER_OFFSET));
    }

    @Override
    public Dimension getMinimumSize(SidecarWindow2 window) {
        // A square whose side is the collapsed width.
        return new Dimension(window.getCollapsedWidth(), window.getCollapsedWidth());
    }

    @Override
    public int getGap() {
        return POINTER_BASE;
    }

    @Override
    public int getOffset() {
        return POINTER_LENGTH;
    }

    @Override
    public SidecarDisplayMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public Point adjustPoint(SidecarWindow2 window, Point point) {
        return constrainLocation(window, point);
    }

    @Override
    public Point constrainLocation(SidecarWindow2 window, Point point) {
        Rectangle screen = getScreenBounds();
        // The bottom is clamped before the top, so a sidecar taller than the screen is aligned to
        // the screen's top; the horizontal checks follow the same order.
        if (point.y + window.getHeight() > screen.y + screen.height) {
            point.y = screen.y + screen.height - window.getHeight();
        }
        if (point.y < screen.y) {
            point.y = screen.y;
        }
        // with no room beside the owner on either side the sidecar overlaps it rather than leave the screen
        if (point.x + window.getWidth() > screen.x + screen.width) {
            point.x = screen.x + screen.width - window.getWidth();
        }
        if (point.x < screen.x) {
            point.x = screen.x;
        }
        // The given Point is changed in place and returned, so the caller's object also moves.
        return point;
    }

    /**
     * Footer on top inside the 3 px border, content below it; the pointer strip is left free on
     * the owner's side.
     */
    @Override
    public void layoutWithin(SidecarWindow2 window, Container content, SidecarFooterPanel footer) {
        layoutSidecar(window, content, footer);
    }

    @Override
    public void layoutSidecar(SidecarWindow2 window, Container content, SidecarFooterPanel footer) {
        // Start inside the 3 px border.
        int x = 3;
        int y = 3;
        // On the RIGHT side the pointer strip lies on the left, so the content moves past it. On
        // the LEFT side the strip lies on the right and is removed only through the reduced width.
        if (window.getSideLocation() == SidecarSideLocation.RIGHT) {
            x += getOffset();
        }
        // Both borders and the pointer strip are taken off; a 300 px window gives 300 − 6 − 10 =
        // 284.
        int width = window.getWidth() - 6 - getOffset();
        int height = window.getHeight() - 6;
        if (footer != null) {
            // The footer takes the window's title height, and content starts 3 px below it.
            footer.setBounds(x, y, width, window.getFooterHeight());
            y += window.getFooterHeight() + 3;
            height -= window.getFooterHeight() + 3;
        }
        if (content != null) {
            content.setBounds(x, y, width, height);
        }
    }
}
