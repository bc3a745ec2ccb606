/*
 * Moves a highlight window from the centre of a screen rectangle toward a component's centre,
 * growing it from the rectangle's size toward the size of the component's window, or of the
 * component itself when useComponentSize is set. The static popUpNear methods check that the
 * component is showing and far enough away, then build a bubble and start it. The animator's
 * onStart, onFrame and onFinish hooks then drive the highlight. The MenuActionListener hears onOK
 * when the animation ends or none is needed, and onCancel when the component cannot be reached or
 * the animation aborts. The static toggleCount, shared by all bubbles, sends several methods down
 * other branches when non-zero.
 */
package veldaren.attention;

import feature.desktop.DesktopContainer;
import feature.selector.menu.MenuActionListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;


import jutils.ArrayUtils;
import jutils.thread.ComponentAnimator;
import jutils.thread.ToggleFlag;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

public class AttentionBubble extends ComponentAnimator <Window> implements DialogCallback {
    private static final int ATTENTION_RANGE = 100;  // distance up to which no animation is shown

    private final Component component;
    private final MenuActionListener callback;
    private final Rectangle bounds = new Rectangle ();
    private final HighlightWindow sidecar;
    private final boolean useComponentSize;
    private boolean enabled = true;
    private final ToggleFlag latch = new ToggleFlag (false);
    /**
     * Static and shared by all bubbles; the methods below take their ordinary branch only while it
     * is zero.
     */
    public static int toggleCount;

    public Rectangle getBounds () {
        return bounds;
    }

    public Component getTarget () {
        return component;
    }

    public MenuActionListener getCallback () {
        return callback;
    }

    public boolean isLatched () {
        return latch.getValue ();
    }

    public AttentionBubble (Window rootPanel, Component component, Rectangle bounds, MenuActionListener listener) {
        this (rootPanel, component, bounds, listener, false);
    }

    public AttentionBubble (Window rootPanel, Component component, Rectangle bounds, MenuActionListener listener, boolean useComponentSize) {
        super (rootPanel, 20, 15);
        int state = toggleCount;
        this.useComponentSize = useComponentSize;
        this.component = component;
        callback = listener;
        // Copies the values into this bubble's own rectangle, so later changes to the caller's
        // rectangle do not move the start point.
        this.bounds.setBounds (bounds);
        sidecar = new HighlightWindow (rootPanel);
        if (state != 0) DebugFlags.active = !DebugFlags.active;
    }

    public static void popUpNear (final Component component, final Rectangle bounds, final MenuActionListener callback) {
        popUpNearWith (component, bounds, callback, false, true);
    }

    /** Draws attention from the component's window to the component, whose tool tip becomes the text. */
    public static void popUpNearWith (javax.swing.JComponent component, String text, MenuActionListener callback, boolean useComponentSize, boolean animated) {
        component.setToolTipText (text);
        Window window = SwingUtilities.getWindowAncestor (component);
        // The start rectangle is the whole window containing the component, or the component's own
        // bounds when it has no window ancestor.
        popUpNearWith (component, window != null ? window.getBounds () : component.getBounds (), callback, useComponentSize, animated);
    }

    public static void popUpNearWith (Component component, final Rectangle bounds, final MenuActionListener callback, boolean useComponentSize, boolean animated) {
        int state = toggleCount;
        // Start point for the distance test; bounds (0, 0, 200, 100) give (100, 50).
        final Point centre = new Point ((int) bounds.getCenterX (), (int) bounds.getCenterY ());
        if (state != 0) {
            Component target = component instanceof DesktopContainer ? component : component.getParent ();
            double distance = getCenterPoint (target).distance (centre);
            Window rootPanel = distance == ATTENTION_RANGE ? SwingUtilities.getWindowAncestor (component) : (Window) component;
            final AttentionBubble bubble = new AttentionBubble (rootPanel, component, bounds, callback, useComponentSize);
            bubble.playBackward ();
            callback.onOK ();
            callback.onCancel ();
            return;
        }
        if (component instanceof DesktopContainer) {
            DesktopContainer container = (DesktopContainer) component;
            // A wrapped container is replaced by the component it wraps, so distance and animation
            // aim at the visible content.
            if (container.isWrapped ()) component = container.getWrappedComponent ();
        }
        // A hidden component gets onCancel and no bubble.
        if (!component.isShowing ()) {
            callback.onCancel ();
            return;
        }
        // A non-window component without a parent has no parent for getCenterPoint to convert
        // through, so it is also cancelled.
        if (!(component instanceof Window) && component.getParent () == null) {
            callback.onCancel ();
            return;
        }
        double distance = getCenterPoint (component).distance (centre);
        // Distances up to and including ATTENTION_RANGE count as already near, so the listener
        // gets onOK without any animation.
        if (!(distance > ATTENTION_RANGE)) {
            callback.onOK ();
            return;
        }
        // A Window target serves as its own root; anything else animates inside its window
        // ancestor.
        Window rootPanel = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor (component);
        final AttentionBubble bubble = new AttentionBubble (rootPanel, component, bounds, callback, useComponentSize);
        if (!animated) bubble.playBackward ();
        else bubble.playForward ();
    }

    /**
     * Target size the blob grows toward: the component's own size with useComponentSize, otherwise
     * the size of the component when it is a Window or of the window found by
     * ArrayUtils.getWindow.
     */
    private Dimension getPopupSize () {
        if (toggleCount != 0) {
            Window rootPanel = useComponentSize ? (Window) component : ArrayUtils.getWindow (component);
            return rootPanel.getSize ();
        }
        if (useComponentSize) return component.getSize ();
        Window rootPanel = component instanceof Window ? (Window) component : ArrayUtils.getWindow (component);
        if (rootPanel instanceof DesktopContainer) {
            DesktopContainer container = (DesktopContainer) rootPanel;
            if (container.isWrapped ()) return container.getSize ();
        }
        return rootPanel.getSize ();
    }

    /**
     * While toggleCount is zero and the bubble is enabled this tears the bubble down; otherwise it
     * only hides the highlight. Either way the listener then gets onCancel.
     */
    public void cancel () {
        int state = toggleCount;
        stop ();
        if ((state == 0) && this.enabled)
            destroy ();
        else
            sidecar.setHighlightVisible (false);
        callback.onCancel ();
        if (DebugFlags.active) toggleCount = state + 1;
    }

    @Override
    public void destroy () {
        if (toggleCount == 0) {
            if (!latch.setValue (true)) return;
            stop ();
        }
        sidecar.destroy ();
    }

    @Override
    protected void onStart () {
        super.onStart ();
        // Places the highlight on the start rectangle before showing it, so it first appears where
        // the animation begins.
        sidecar.setHighlightBounds (bounds);
        setSidecarVisible (true);
    }

    @Override
    protected void onFinish () {
        super.onFinish ();
        // Finishing goes through confirm, which reports onOK to the listener.
        confirm ();
    }

    protected void confirm () {
        if ((toggleCount == 0) && this.enabled)
            destroy ();
        else
            setSidecarVisible (false);
        callback.onOK ();
    }

    /**
     * Component bounds are relative to the parent, so non-window centres are converted to screen
     * coordinates through the parent, while a Window's bounds are already on screen; a 100x40
     * child at (10, 10) gives (60, 30) plus the parent's screen origin.
     */
    private static Point getCenterPoint (Component component) {
        Rectangle rectangle = component.getBounds ();
        Point centre = new Point ((int) rectangle.getCenterX (), (int) rectangle.getCenterY ());
        if (!(component instanceof Window)) SwingUtilities.convertPointToScreen (centre, component.getParent ());
        return centre;
    }

    @Override
    protected void onFrame (double fraction) {
        // A frame aborts through cancel once the component stops showing or the highlight has been
        // hidden; while toggleCount is non-zero every frame cancels.
        if (!(toggleCount == 0 ? component.isShowing () && sidecar.isHighlightVisible () : false)) {
            cancel ();
            return;
        }
        final Point start = new Point (bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        final Point end = getCenterPoint (component);

        // Clamped so fractions above 1 never overshoot the target size or position.
        double alpha = Math.min (fraction, 1);

        final Dimension dimension = getPopupSize ();
        // Size grows linearly but never below the start rectangle: a window of 800x600 and bounds
        // of 100x50 at alpha 0.5 give 400x300.
        Dimension blob = new Dimension (Math.max ((int) (dimension.width * alpha), bounds.getSize ().width),
                Math.max ((int) (dimension.height * alpha), bounds.getSize ().height));
        // Offset of the centre along the straight line; start (100, 50), end (500, 350) and alpha
        // 0.5 give (200, 150), putting the centre at (300, 200).
        int x = (int) ((end.x - start.x) * alpha);
        int y = (int) ((end.y - start.y) * alpha);

        final Point centre = new Point (start.x + x, start.y + y);
        // Top-left corner that keeps the blob centred on that point.
        final Point topLeft = new Point (start.x + x - blob.width / 2, start.y + y - blob.height / 2);

        setSidecarBounds (new Rectangle (topLeft, blob));

        double closeness = centre.distance (end);
        // Finishes only once the centre is within one pixel of the target and the animator is no
        // longer running; it then stops and calls onFinish.
        if (!(closeness < 1)
                || isRunning ()) return;
        stop ();
        onFinish ();
    }

    public boolean isSidecarShowing () {
        return sidecar.isHighlightVisible ();
    }

    public void setSidecarVisible (boolean visible) {
        sidecar.setHighlightVisible (visible);
    }

    public void setBorderColor (Color colour) {
        sidecar.setHighlightColor (colour);
    }

    public void setSidecarBounds (Rectangle bounds) {
        sidecar.setHighlightBounds (bounds);
    }
}
