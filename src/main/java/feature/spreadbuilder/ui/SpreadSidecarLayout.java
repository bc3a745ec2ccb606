/*
 * Positions a sidecar window around its owner window: it picks a side with room (right, left,
 * bottom, then top), sizes the sidecar to fit between the owner and a 10-pixel inset of the
 * monitor, places it, clamps it on screen and lays out its footer and content inside. Calls go
 * through a CachedSidecarLayout that wraps this object, and createSidecar hands out that wrapper
 * rather than the instance. Internally, window and safe bounds are Rectangles whose width and
 * height fields hold right and bottom coordinates, not sizes.
 */
package feature.spreadbuilder.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.UIManager;

import veldaren.sidecar.CachedSidecarLayout;
import veldaren.sidecar.SidecarFooterPanel;
import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarTabContent;
import veldaren.sidecar.SidecarWindow2;

import trader.workspace.predefined.MonitorConfiguration;

/**
 * display positioning algorithm of spread builder sidecar window.
 */
public class SpreadSidecarLayout extends SidecarTabContent implements SidecarLayout {

    /**
     * Side location and size lookups between methods go through this wrapper instead of straight
     * to this object.
     */
    private final SidecarLayout delegate=new CachedSidecarLayout(this);

    private SpreadSidecarLayout(Window window) {
        super(window);
    }

    /**
     * creates the sidecar layout instance.
     * @param frame the owner frame of the sidecar.
     * @return the caching layout wrapping a new spread sidecar layout.
     */
    public static SidecarLayout createSidecar(Window frame) {
        return new SpreadSidecarLayout(frame).delegate;
    }

    @Override
    public Point getSidecarLocation(SidecarWindow2 sidecarWindow) {
        // bounds.width and bounds.height are the owner's right and bottom edges here; an owner at
        // 100,50 sized 400x300 gives a right-side point of (500, 50).
        Rectangle bounds=getWindowBounds();
        SidecarSideLocation side = delegate.getSideLocation(sidecarWindow);
        Dimension size = delegate.getSidecarSize(sidecarWindow);
        switch (side) {
            case TOP:
                // above the owner
                return new Point(bounds.x,bounds.y-size.height);
            case BOTTOM:
                // below the owner
                return new Point(bounds.x,bounds.height);
            case LEFT:
                // to the left of the owner
                return new Point(bounds.x-size.width,bounds.y);
            case RIGHT:
                // to the right of the owner
            default:
                return new Point(bounds.width,bounds.y);
        }
    }

    /**
     * computes the attachment point of SLE panel relative to the Spread builder window. It can be in different
     * positions depending upon the SLE location and the amount of screen space availability.
     * @param sidecarWindow the Spread builder sidecar window.
     * @return the computed attachment point.
     */
    @Override
    public int getArrowOffset(SidecarWindow2 sidecarWindow) {
        final int DEFAULT_OFFSET=60;
        Point triangleAttachmentPoint=delegate.getSidecarLocation(sidecarWindow);
        Rectangle windowBounds=delegate.getOwnerBounds();
        Dimension dialogSize=delegate.getSidecarSize(sidecarWindow);
        SidecarSideLocation location=delegate.getSideLocation(sidecarWindow);
        int left2centerDistance;
        switch (location) {
            case LEFT:case RIGHT:
                // Example: owner top 200, sidecar location y 150, sidecar height 400 gives
                // 200-150+60 = 110, inside 60..340; a sidecar shorter than 120 pixels always
                // yields 60 because the max is applied last.
                left2centerDistance=windowBounds.y-triangleAttachmentPoint.y+DEFAULT_OFFSET;
                left2centerDistance=Math.max(DEFAULT_OFFSET,Math.min(left2centerDistance,dialogSize.height-DEFAULT_OFFSET));
                break;
            case TOP:case BOTTOM:
                left2centerDistance=windowBounds.x-triangleAttachmentPoint.x+DEFAULT_OFFSET;
                left2centerDistance=Math.max(DEFAULT_OFFSET,Math.min(left2centerDistance,dialogSize.width-DEFAULT_OFFSET));
                break;
            default:
                left2centerDistance=DEFAULT_OFFSET;
                break;
        }
        return left2centerDistance;
    }

    @Override
    public Point constrainLocation(SidecarWindow2 sidecarWindow, Point position) {
        // The passed point is changed in place and returned; a sidecar wider than the safe area is
        // pinned to its left edge. Example: safe x 10..1910, width 300, x 1700 becomes 1610.
        Rectangle safeBounds=getSafeBounds();
        Dimension size=delegate.getSidecarSize(sidecarWindow);
        if(position.x<safeBounds.x) {
            // check left position bound
            position.x=safeBounds.x;
        } else if(position.x+size.width>safeBounds.width) {
            // check right position bounds
            position.x=Math.max(safeBounds.x,safeBounds.width-size.width);
        }
        if(position.y<safeBounds.y) {
            // check top position bounds
            position.y=safeBounds.y;
        } else if(position.y+size.height>safeBounds.height) {
            // check bottom position bounds
            position.y=Math.max(safeBounds.y,safeBounds.height-size.height);
        }
        return position;
    }

    @Override
    public Rectangle getScreenBounds() {
        Rectangle display=delegate.getOwnerBounds();
        Rectangle corner=new Rectangle(display);
        corner.width/=2; // left half of the top edge
        corner.height=1;
        return MonitorConfiguration.getInstance().findMonitor(corner).getBounds(); // bounds of the monitor under that strip
    }

    /**
     * chooses the side of the owner window where the sidecar fits.
     * @param sleFrame the sidecar window.
     * @return side location of SLE panel.
     */
    @Override
    public SidecarSideLocation getSideLocation(SidecarWindow2 sleFrame) {
        Rectangle dialogBounds=getWindowBounds();
        Rectangle safeBounds=getSafeBounds();
        // Uses computeSidecarSize rather than getSidecarSize, because getSidecarSize itself asks
        // for the side location.
        Dimension sidecarSize =computeSidecarSize(sleFrame);
        int dx = getArrowSize();
        // width is a right-edge coordinate here: owner right edge 500 plus sidecar 300 plus arrow
        // 10 is 810, left of a safe right edge of 1910, so RIGHT wins.
        int width = dialogBounds.width + sidecarSize.width+dx;
        if (width < safeBounds.width)
            return SidecarSideLocation.RIGHT;
        width = dialogBounds.x - sidecarSize.width - dx-10;
        if (width > safeBounds.x)
            return SidecarSideLocation.LEFT;
        int bottom = dialogBounds.height + sidecarSize.height + dx;
        if (bottom < safeBounds.height)
            return SidecarSideLocation.BOTTOM;
        int top = dialogBounds.y - sidecarSize.height - dx;
        if (top > safeBounds.y)
            return SidecarSideLocation.TOP;
        else
            return dialogBounds.y > safeBounds.height - dialogBounds.height?SidecarSideLocation.TOP:SidecarSideLocation.BOTTOM;
    }

    private Dimension computeSidecarSize(SidecarWindow2 window) {
        final int WINDOW_BORDER=6;
        final int ROUNDING_MASK=3;
        final int OTHERS_UNCLASSIFIED_MAGIC=7;
        // Copies the preferred size so the Dimension returned by getPreferredSidecarSize is left
        // untouched; e.g. 200x100 preferred with a 20-pixel footer becomes 206x136.
        Dimension size=new Dimension(delegate.getPreferredSidecarSize(window));
        size.height+=window.getFooterHeight()+ROUNDING_MASK+OTHERS_UNCLASSIFIED_MAGIC+WINDOW_BORDER;
        size.width+=WINDOW_BORDER;
        return size;
    }

    private Rectangle getWindowBounds() {
        Rectangle bx = delegate.getOwnerBounds();
        // Converts x, y, width, height into left, top, right, bottom stored in a Rectangle;
        // callers compare width and height with edge coordinates.
        return new Rectangle(bx.x, bx.y, bx.x + bx.width, bx.y + bx.height);
    }

    private Rectangle getSafeBounds() {
        final int BORDER=10;
        Rectangle safeBounds = delegate.getScreenBounds();
        // Same edge form as getWindowBounds, shrunk by 10 on every side: a 1920x1080 screen at 0,0
        // gives 10, 10, 1910, 1070.
        return new Rectangle(safeBounds.x + BORDER, safeBounds.y + BORDER, safeBounds.x + safeBounds.width - BORDER,
                safeBounds.y + safeBounds.height - BORDER);
    }

    @Override
    public Dimension getPreferredSidecarSize(SidecarWindow2 sleFrame) {
        return sleFrame.getContent().getPreferredSize();
    }

    @Override
    public Dimension getSidecarSize(SidecarWindow2 window) {
        Rectangle boundaries=getWindowBounds();
        Rectangle safeBounds=getSafeBounds();
        Dimension size=computeSidecarSize(window);
        Dimension maxSize;
        SidecarSideLocation location=delegate.getSideLocation(window);
        int offset=getArrowSize();
        switch (location) {
            case TOP:
                maxSize=new Dimension(safeBounds.width-safeBounds.x,boundaries.y-safeBounds.y);
                size.height+=offset;
                break;
            case BOTTOM:
                // Room below the owner is the safe bottom minus the owner's bottom edge, with the
                // full safe width.
                maxSize=new Dimension(safeBounds.width-safeBounds.x,safeBounds.height-boundaries.height);
                size.height+=offset;
                break;
            case LEFT:
                maxSize=new Dimension(boundaries.x-safeBounds.x,safeBounds.height-safeBounds.y);
                size.width+=offset;
                break;
            case RIGHT:
                size.width+=offset;
                // Width allowed on the right is the safe right edge minus the owner's right edge,
                // e.g. 1910 - 500 = 1410.
                maxSize=new Dimension(safeBounds.width-boundaries.width,safeBounds.height-safeBounds.y);
                break;
            default:
                maxSize=new Dimension(safeBounds.width-boundaries.width,safeBounds.height-safeBounds.y);
        }
        // A height cut to fit adds a vertical scrollbar's width from the look and feel; the width
        // cap below is applied afterwards, so it can still trim that scrollbar allowance.
        if(size.height>maxSize.height) {
            // check if scrollbar must be added
            size.height=maxSize.height;
            size.width+= UIManager.getInt("ScrollBar.width");
        }
        if(size.width>maxSize.width) {
            // limit width
            size.width=maxSize.width;
        }
        return size;
    }

    @Override
    public void layoutSidecar(SidecarWindow2 window, Container innerPanel, SidecarFooterPanel footerPanel) {
        // Insets start at 3 pixels, with right and bottom margins of 6 and 13; the arrow size is
        // added on the side facing the owner, shifting the origin for RIGHT and BOTTOM.
        int bx=3;
        int by=3;
        int rightMargin=3+3;
        int bottomMargin=3+3+1+3+3;
        int dx = getArrowSize();
        SidecarSideLocation location=delegate.getSideLocation(window);
        switch (location) {
            case LEFT:
                rightMargin+=dx;
                break;
            case RIGHT:
                bx+=dx;
                rightMargin+=dx;
                break;
            case TOP:
                bottomMargin+=dx;
                break;
            case BOTTOM:
                by+=dx+3;
                bottomMargin+=dx;
                break;
            default:
                bottomMargin+=dx;
                break;
        }
        // Example: a 400x300 RIGHT sidecar with arrow 10 gives origin 13,3 and a 384x287 area; a
        // 20-pixel footer goes at 16,3 sized 378x20, and the content at 13,26 sized 384x264.
        int width=window.getWidth()-rightMargin;
        int height=window.getHeight()-bottomMargin;
        if(footerPanel != null) {
            footerPanel.setBounds(bx+3,by,width-6,window.getFooterHeight());
            height-=window.getFooterHeight()+3;
            by+=window.getFooterHeight()+3;
        }
        if(innerPanel == null)
            return;
        innerPanel.setBounds(bx,by,width,height);
    }
}
