package veldaren.overlay;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import obtator.veldaren.LayerUtils;
import obtator.jutils.DebugFlags;

/**
 * This class is used for those cases when a floating component needs to be added to a
 * JFrame over one of the existing components. This object needs to be attached to a
 * component that will be treated as anchor point for the floating component. When the
 * model component (anchor) is being moved on the screen the floating component will be
 * moved with it. When the model component is hidden the floating component is removed
 * from the screen as well.
 */
public abstract class ComponentOverlay extends JComponent {

    /**
     * Handler to be used for tracking model component property changes.
     */
    private final ComponentListener componentListener = new TargetComponentListener(this);

    /**
     * Handler to be used for tracking model component hierarchy changes. This includes:
     * 1. The case when the model component is removed from the parent component.
     * 2. The case when the model component is added to a new parent.
     * 3. The case when the model component is transferred to another container.
     */
    private final HierarchyListener hierarchyListener = new TargetHierarchyListener(this);

    /**
     * Handler to receive events when the anchor component or any of its parents is being moved.
     */
    private final HierarchyBoundsListener hierarchyBoundsListener = new TargetBoundsListener(this);

    /** Model component that should be used as anchor for the overlay position calculation. */
    private Component target = null;

    /** Current anchor point position within the model component. */
    private Point offset = null;

    /** Z-order offset between component over and the component that is being covered. */
    private final int layerOffset;

    /** Shared switch checked by the overlay classes; most of their logic runs only while it is unset. */
    public static boolean toggled;

    /**
     * Method used obtaining model component for the overlay currently displayed on the screen.
     */
    public final Component getTarget() {
        return target;
    }

    /** Method to access anchor point offset position on the base component. */
    public final Point getOffset() {
        return offset;
    }

    /** 
     * Method used to define logical anchor point for the overlay positioning.
     */
    public final void setOffset(Point offset) {
        this.offset = offset;
    }

    /**
     * Method is used for calculating component size to match the current size of the model component.
     */
    public abstract void updateSize(Dimension componentSize);

    /**
     * Layer offset is added to the layer of the model component to define the layer of the
     * overlay component. If offset is positive the overlay component is placed above the
     * model component and will be able to overlap it. If offset is negative, the overlay
     * component is placed behind the model component.
     */
    protected ComponentOverlay(int layerOffset) {
        // Reads the shared switch before storing the layer offset. While DebugFlags.active is set,
        // every constructed overlay flips the switch, so its value alternates with each new
        // instance.
        boolean toggled = ComponentOverlay.toggled;
        this.layerOffset = layerOffset;
        if (DebugFlags.active) {
            ComponentOverlay.toggled = !toggled;
        }
    }

    /**
     * Attaching to the current target does nothing. Otherwise the previous target is detached
     * first, so listeners never pile up on an old target. A null target leaves the overlay
     * detached.
     */
    public void attachTo(Component target) {
        boolean toggled = ComponentOverlay.toggled;
        Component component = getTarget();
        if (!toggled) {
            if (this.getTarget() == target)
                return;
            this.detach();
            component = target;
        }
        if (!toggled) {
            if (component == null)
                return;
            this.target = target;
            this.addListeners();
            component = target;
        }
        // A target not yet inside a window has no root pane. The overlay then keeps its listeners
        // but is not shown until a hierarchy event reports the target joined a window.
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        Component anchor = rootPane;
        if (!toggled) {
            if (anchor == null)
                return;
            anchor = target;
        }
        // The overlay layer is the target layer plus layerOffset. For example, a target in layer
        // 100 with offset 150 puts the overlay in layer 250, above the target.
        int layer = LayerUtils.getLayer(anchor);
        rootPane.getLayeredPane().add(this, new Integer(layer + layerOffset));

        // Revalidate so the layered pane lays out the new child before refresh sizes and places
        // it.
        rootPane.revalidate();

        this.refresh();
    }

    /**
     * Clears the target and its listeners before removing the overlay. When the overlay has no
     * parent, only the target is cleared.
     */
    public void detach() {
        boolean toggled = ComponentOverlay.toggled;
        Container container = this;
        if (!toggled) {
            if (this.getTarget() != null) {
                this.removeListeners();
                this.target = null;
            }
            container = this.getParent();
        }
        if (container == null)
            return;
        Rectangle currentBounds = this.getBounds();
        // Bounds are in parent coordinates, so this repaints exactly the area the overlay covered
        // before it is removed.
        this.getParent().repaint(currentBounds.x, currentBounds.y, currentBounds.width, currentBounds.height);
        this.getParent().remove(this);
    }

    protected void addListeners() {
        this.target.addComponentListener(this.componentListener);
        this.target.addHierarchyListener(this.hierarchyListener);
        this.target.addHierarchyBoundsListener(this.hierarchyBoundsListener);
    }

    protected void removeListeners() {
        this.target.removeComponentListener(this.componentListener);
        this.target.removeHierarchyListener(this.hierarchyListener);
        this.target.removeHierarchyBoundsListener(this.hierarchyBoundsListener);
    }

    /**
     * Does nothing without a target or until the overlay sits inside a window. Size is computed
     * before location, because a subclass may place the overlay in updateSize.
     */
    public void refresh() {
        boolean toggled = ComponentOverlay.toggled;
        ComponentOverlay glassPane = this;
        if (!toggled) {
            if (glassPane.getTarget() == null)
                return;
            glassPane = this;
        }
        if (!toggled) {
            if (SwingUtilities.getWindowAncestor(glassPane) == null)
                return;
            this.updateSize(this.target.getSize());
            this.updateLocation();
            glassPane = this;
        }
        glassPane.repaint();
    }

    /**
     * The offset is in target coordinates, and null means the target's top-left corner. For
     * example, offset (0, 20) on a target whose corner is at (40, 100) in the parent places the
     * overlay at (40, 120).
     */
    protected final void updateLocation() {
        Point absLocation;
        Point point;
        Component target;
        boolean toggled = ComponentOverlay.toggled;
        target = this.getTarget();
        point = this.offset;
        if (!toggled) {
            point = point != null ? this.offset : new Point(0, 0);
        }
        absLocation = SwingUtilities.convertPoint(target, point, this.getParent());
        this.setLocation(absLocation);
    }

    /**
     * Updates only the location, because the size is unchanged. Skips the update when the target
     * has no root pane or the overlay is not currently in a window.
     */
    protected void onTargetMoved(ComponentEvent e) {
        boolean toggled = ComponentOverlay.toggled;
        Component component = this.getTarget();
        if (!toggled) {
            if (component == null)
                return;
            component = this.getTarget();
        }
        if (SwingUtilities.getRootPane(component) == null)
            return;
        ComponentOverlay componentOverlay = this;
        if (!toggled) {
            if (SwingUtilities.getWindowAncestor(componentOverlay) == null)
                return;
            this.updateLocation();
            componentOverlay = this;
        }
        componentOverlay.repaint();
    }

    /**
     * Recomputes the size only; the location is left as it was.
     */
    protected void onTargetResized(ComponentEvent e) {
        ComponentOverlay componentOverlay = this;
        if (!ComponentOverlay.toggled) {
            if (componentOverlay.getTarget() == null)
                return;
            componentOverlay = this;
        }
        componentOverlay.updateSize(this.target.getSize());
    }

    /**
     * Re-adds the overlay that onTargetHidden removed and re-reads the target's layer. The target
     * and its listeners were kept while it was hidden.
     */
    protected void onTargetShown(ComponentEvent e) {
        JRootPane rootPane;
        Component anchor;
        boolean toggled = ComponentOverlay.toggled;
        rootPane = SwingUtilities.getRootPane(this.target);
        anchor = rootPane;
        if (!toggled) {
            if (anchor == null)
                return;
            anchor = this.target;
        }
        int layer = LayerUtils.getLayer(anchor);
        rootPane.getLayeredPane().add(this, new Integer(layer + layerOffset));
        this.refresh();
    }

    /**
     * Removes the overlay from the screen but keeps the target and listeners, so onTargetShown can
     * bring it back. Does nothing if it is already removed.
     */
    protected void onTargetHidden(ComponentEvent e) {
        ComponentOverlay componentOverlay = this;
        if (!ComponentOverlay.toggled) {
            if (componentOverlay.getParent() == null)
                return;
            componentOverlay = this;
        }
        Rectangle currentBounds = componentOverlay.getBounds();
        this.getParent().repaint(currentBounds.x, currentBounds.y, currentBounds.width, currentBounds.height);
        this.getParent().remove(this);
    }

    /**
     * Passes a null event, so the move and resize handlers must not read their event argument.
     */
    protected void onAncestorMoved(HierarchyEvent event) {
        this.onTargetMoved(null);
    }

    protected void onAncestorResized(HierarchyEvent event) {
        this.onTargetResized(null);
    }

    /**
     * Ignored while neither the target nor the overlay is in a window. When both are in the same
     * window a refresh is enough. Otherwise the overlay is reattached into the root pane of the
     * target's window.
     */
    protected void onHierarchyChanged(HierarchyEvent event) {
        boolean toggled = ComponentOverlay.toggled;
        Component component = this.target;
        if (!toggled) {
            if (component == null)
                return;
            component = this.target;
        }
        Window targetAncestor = SwingUtilities.getWindowAncestor(component);

        Window managerAncestor = SwingUtilities.getWindowAncestor(this);

        component = targetAncestor;
        if (!toggled) {
            if (component == null) {
                component = managerAncestor;
                if (component == null)
                    return;
            }
            component = targetAncestor;
        }
        if (!toggled) {
            if (component == managerAncestor) {
                this.refresh();
                return;
            }
            component = this.target;
        }
        // Captured first, because detach sets target to null.
        Component forComponent = component;
        this.detach();
        this.attachTo(forComponent);
        if (toggled)
            this.refresh();
    }
}
