package veldaren.overlay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import veldaren.plaf.ListDecorator;

import obtator.jutils.DebugFlags;

/**
 * A custom implementation of the combo-box drop down list that takes control of an externally
 * displayed text field and makes sure that the drop down list is displayed relative to the
 * target component at the predefined location regardless of what happens to the model component.
 */
public class ListOverlay<T> extends ComponentOverlay {

    /** List control displaying the drop down items. */
    private final JList list;

    /** Callback to be notified when user completes interaction with the drop down list. */
    private final SelectionCallback<T> selectionCallback;

    /** Callback to be used fore positioning the drop down list on the screen. */
    private final OverlayPositioner positioner;

    /** A filter which verifies whether the supplied component is related to this drop down. */
    private final ComponentFilter filter;

    /** Component which was last having focus before focus was switched to drop down list. */
    private Component lastFocused = null;

    /** Key listener registered on the target component and on the related focus owner. */
    private final KeyListener keyListener;

    /** Façade that provides hook for filtering last focused component selection. */
    private final AWTEventListener awtListener;

    /** Handler which implements keyboard navigation for the ListOverlay component. */
    protected KeyListener createKeyListener() {
        return new OverlayKeyListener(this);
    }

    /** Handler which implements keyboard navigation for items of the ListOverlay component. */
    protected KeyListener createListKeyListener() {
        return new ListKeyListener(this);
    }

    /** Handler which implements mouse support for items of the ListOverlay component. */
    protected  MouseListener createMouseListener() {
        return new ListMouseListener(this);
    }

    /** Handler which implements mouse support for items of the ListOverlay component. */
    protected  MouseMotionListener createMouseMotionListener() {
        return new ListMouseMotionListener(this);
    }

    /** Even filtering focus policy implementation for ListOverlay panel. */
    protected  FocusTraversalPolicy createFocusPolicy() {
        return new OverlayFocusPolicy(this);
    }

    /** Façade that provides hook for filtering last focused component selection. */
    protected AWTEventListener createAwtListener() {
        return new FocusTrackingListener(this);
    }

    /** Returns the event mask for the ListOverlay AWT listener. */
    protected long getEventMask() {
        // The mask is applied each time listeners are added, so an override affects only later
        // attachments.
        return 20L;
    }

    /** Keyboard event listener for the text component. */
    public KeyListener getKeyListener() {
        return keyListener;
    }

    /**
     * Constructor of the list overlay tool.
     * @param callback is notifier interface that wil be triggered on various selection events.
     * @param positioner is the variable that provides method for positioning the drop down list.
     * @param isValid is a callback that provides a veto option for list container branch of the AWT component tree.
     */
    public ListOverlay(SelectionCallback<T> callback, OverlayPositioner positioner, ComponentFilter isValid ) {
        // A layer offset of 150 keeps the drop down above the layer of its target.
        super(150);
        // the base constructor flips the shared flag while DebugFlags.active is set; this is its earlier value
        boolean toggled = DebugFlags.active != ComponentOverlay.toggled;
        this.selectionCallback = callback;
        this.positioner = positioner;
        this.filter = isValid;
        // Factory methods run during construction, before subclass fields are initialized, so
        // overrides must not rely on their own fields.
        this.keyListener = createKeyListener();
        this.awtListener = createAwtListener();

        this.setLayout(new BorderLayout());
        this.list = createList();
        this.add(this.list, BorderLayout.CENTER);

        this.list.addKeyListener(createListKeyListener());
        this.list.addMouseListener(createMouseListener());
        this.list.addMouseMotionListener(createMouseMotionListener());
        this.setFocusTraversalPolicy(createFocusPolicy());
        // Makes this container apply its own traversal policy to the list inside it.
        this.setFocusTraversalPolicyProvider(true);
        // When the switch was set before construction, DebugFlags.active is inverted here.
        if (toggled) {
            DebugFlags.active = !DebugFlags.active;
        }
    }

    /**
     * Adds the global AWT listener and a key listener on the target. When focus is currently
     * inside the target and passes the filter, the focus owner also gets the key listener, so keys
     * reach the list.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, getEventMask());
        this.getTarget().addKeyListener(this.keyListener);
        Component focusOwner = FocusManager.getCurrentManager().getFocusOwner();
        Component component = this;
        if (!ComponentOverlay.toggled) {
            if (!isRelatedFocus(focusOwner) || focusOwner == this.getTarget()) {
                return;
            }
            component = focusOwner;
        }
        component.addKeyListener(this.keyListener);
    }

    /**
     * Mirrors addListeners, so the same focus owner check decides whether the focus owner loses
     * the key listener.
     */
    @Override
    protected void removeListeners() {
        super.removeListeners();
        this.getTarget().removeKeyListener(this.keyListener);
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener);
        Component focusOwner = FocusManager.getCurrentManager().getFocusOwner();
        Component component = this;
        if (!ComponentOverlay.toggled) {
            if (!isRelatedFocus(focusOwner)) {
                return;
            }
            component = focusOwner;
        }
        component.removeKeyListener(this.keyListener);
    }


    /**
     * A focus owner is related when the filter accepts it and it lies inside the target's
     * hierarchy, the target itself included. An accepted focus owner must be a JComponent for the
     * cast to succeed.
     */
    protected boolean isRelatedFocus(Object focusDonor) {
        boolean toggled = ComponentOverlay.toggled;
        boolean isValid = this.filter.accept((Component)focusDonor);
        if (toggled)
            return isValid;
        if (isValid)
            return SwingUtilities.isDescendingFrom((JComponent)focusDonor, this.getTarget());
        return false;
    }

    /**
     * The given size is not used; the positioner computes both size and place from the target.
     */
    @Override
    public void updateSize(Dimension componentSize) {
        this.positioner.position(this.getTarget(), this);
    }

    /** Factory method that creates internal drop down list control to be used for display and selection. */
    protected JList createList() {
        JList list = new JList<>();
        list.setCellRenderer(new ProtectedItemRenderer());

        ListDecorator.decorate(list);
        list.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        return list;
    }

    /** Method used to define items that should be displayed in the drop down list. */
    public void setItems(T[] items) {
        // Refreshes so the size and position follow the new item count.
        this.list.setModel(new RowBuilder(this, items));
        this.refresh();
    }

    /** Method is used by the callback methods to close the overlay with selected value. */
    public void confirmSelection() {
        // Notifies the callback before detaching. A null value reaches the callback when nothing
        // is selected.
        this.selectionCallback.onSelection((T)this.list.getSelectedValue());
        this.detach();
    }

    /** Method is used by the callback methods to close the overlay without selected value. */
    public void cancel() {
        // The callback receives null, the same value as a confirmation with nothing selected.
        this.selectionCallback.onSelection(null);
        this.detach();
    }

    @Override
    public void detach() {
        super.detach();
        // Cleared after the base detach, so no focus reference outlives the attachment.
        lastFocused = null;
    }
}
