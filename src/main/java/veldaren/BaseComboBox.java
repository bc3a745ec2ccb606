/*
 * Swing combo box with four additions that work together. An update depth silences action and item
 * events while it is positive, and setItems and setSelection use it. An optional ScannerTabPanel
 * editor is made by the overridable createEditor and kept in the box's EDIT/VIEW mode. One shared
 * mouse handler, which setUI re-attaches to the look's buttons, turns presses into onPopupTrigger
 * and a press's first drag into onDragGesture. Popup hooks go to ComboPopupAware or to
 * onBeforeShowPopup.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.UIManager;

import veldaren.plaf.ComboPopupAware;

/**
 * Swing combo box that the program's combo boxes build on. Besides a plain box it offers what an
 * editable box with its own editor uses: the editor made by createEditor from the source given to
 * the constructor, an EDIT/VIEW mode, an update bracket in which the box fires no action or item
 * events, and hooks for a popup trigger and a drag on the box's buttons.
 */
public class BaseComboBox<T> extends JComboBox<T> implements SelectionBox {

    /**
     * Null from the no-argument constructor, in which case createEditor receives null.
     */
    private Object editorSource;
    /**
     * Kept even when there is no editor, so setupEditor can hand it on later.
     */
    private BladeEditableComboMode mode = BladeEditableComboMode.VIEW;
    /**
     * Counts open beginUpdate calls: begin, begin, end leaves 1, so the box stays silent until the
     * last end.
     */
    private int updateDepth;
    /**
     * Must keep no initializer. JComboBox's constructor calls setUI before this class's field
     * initializers run, and setUI already creates and attaches the handler. An initializer would
     * set it back to null, and later removeButtonListener would miss it.
     */
    private ButtonHandler buttonHandler;

    public BaseComboBox() {
    }

    /**
     * @param editorSource handed to createEditor when the subclass sets its editor up
     * @param editable whether the user may type into the box
     * @param foreground the box's text colour
     * @param background the box's background
     */
    public BaseComboBox(Object editorSource, boolean editable, Color foreground, Color background) {
        this.editorSource = editorSource;
        setEditable(editable);
        setForeground(foreground);
        setBackground(background);
    }

    /**
     * Releases the box for good: closes its popup and lets go of its action and item listeners.
     * Subclasses release their own listeners and then call this.
     */
    public void destroy() {
        setPopupVisible(false);
        // Loops over the array the getter returns, so removing listeners does not disturb the
        // loop.
        for (ActionListener l : getActionListeners()) {
            removeActionListener(l);
        }
        for (ItemListener l : getItemListeners()) {
            removeItemListener(l);
        }
    }

    /**
     * Background of the look's combo boxes, the secondary colour beside a tab pane's primary one.
     */
    public static Color secondaryColor() {
        Color c = UIManager.getColor("ComboBox.background");
        return c != null ? c : Color.WHITE;
    }

    /** Makes the box's editor from the source given to the constructor and installs it. */
    protected void setupEditor() {
        // createEditor's default throws, so a box that calls this must override it; the new editor
        // takes the current mode at once.
        ScannerTabPanel editor = createEditor(editorSource);
        setEditor(editor);
        editor.setMode(mode);
    }

    /** The editor for the source; a box that calls setupEditor gives one. */
    protected ScannerTabPanel createEditor(Object source) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no editor");
    }

    /** The box's own editor; null before setupEditor has installed it. */
    public ScannerTabPanel getComboEditor() {
        return getEditor() instanceof ScannerTabPanel ? (ScannerTabPanel) getEditor() : null;
    }

    /** True when one of the box's items equals the item. */
    public boolean containsItem(Object item) {
        for (int i = 0; i < getItemCount(); i++) {
            Object o = getItemAt(i);
            // Null-aware: a null item matches a null entry, otherwise the box item's equals
            // decides; the scan is linear.
            if (o == null ? item == null : o.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a change of the items or selection that fires no action or item events. */
    public void beginUpdate() {
        updateDepth++;
    }

    /** Ends the change begun by the matching beginUpdate. */
    public void endUpdate() {
        updateDepth--;
    }

    public boolean isUpdating() {
        return updateDepth > 0;
    }

    @Override
    protected void fireActionEvent() {
        // Events during an update are dropped, not held back, so nothing fires at endUpdate.
        if (!isUpdating()) {
            super.fireActionEvent();
        }
    }

    @Override
    protected void fireItemStateChanged(ItemEvent e) {
        if (!isUpdating()) {
            super.fireItemStateChanged(e);
        }
    }

    public BladeEditableComboMode getMode() {
        return mode;
    }

    /** Puts the box, and its editor, into the mode. */
    public void setMode(BladeEditableComboMode mode) {
        this.mode = mode;
        ScannerTabPanel editor = getComboEditor();
        // Without an editor only the field changes; setupEditor applies the mode later.
        if (editor != null) {
            editor.setMode(mode);
        }
    }

    /** Puts the box into the mode unless it is in it already. */
    public void switchMode(BladeEditableComboMode mode) {
        // In the same mode the editor is not told again.
        if (this.mode != mode) {
            setMode(mode);
        }
    }

    /** The editor's own listeners (key and text changes) are told to the listener. */
    public void addEditorEventListener(EventListener listener) {
        ScannerTabPanel editor = getComboEditor();
        // With no editor yet, the listener is dropped without notice, so add it after setupEditor.
        if (editor != null) {
            editor.getField().addEventHandler(listener);
        }
    }

    public void removeEditorEventListener(EventListener listener) {
        ScannerTabPanel editor = getComboEditor();
        if (editor != null) {
            editor.getField().removeEventHandler(listener);
        }
    }

    @Override
    public void setUI(javax.swing.plaf.ComboBoxUI ui) {
        // The handler leaves the old look's buttons before the swap and joins the new ones after,
        // so each button carries it at most once.
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                removeButtonListener((JButton) c);
            }
        }
        super.setUI(ui);
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                addButtonListener((JButton) c);
            }
        }
    }

    /**
     * A button of the box's look (its arrow button) was added: the box hears popup triggers and
     * drags on it. A box adding listeners of its own calls this first.
     */
    public void addButtonListener(JButton button) {
        if (button != null) {
            // One handler serves both press and motion events, so its drag flag sees the whole
            // gesture.
            button.addMouseListener(buttonHandler());
            button.addMouseMotionListener(buttonHandler());
        }
    }

    public void removeButtonListener(JButton button) {
        if (button != null && buttonHandler != null) {
            button.removeMouseListener(buttonHandler);
            button.removeMouseMotionListener(buttonHandler);
        }
    }

    private ButtonHandler buttonHandler() {
        if (buttonHandler == null) {
            buttonHandler = new ButtonHandler();
        }
        return buttonHandler;
    }

    /** The popup trigger (a right click) was pressed on the box; by default nothing happens. */
    public void onPopupTrigger(MouseEvent event) {
    }

    /** The user began to drag the box; by default nothing is dragged. */
    public void onDragGesture(MouseEvent event) {
    }

    /** The box's popup list is about to show; by default it shows the items as they are. */
    public void onBeforeShowPopup() {
    }

    /** A box that is ComboPopupAware is told when its popup shows or hides; any other is told onBeforeShowPopup. */
    @Override
    public void firePopupMenuWillBecomeVisible() {
        // A ComboPopupAware box skips onBeforeShowPopup; popup listeners registered on the box are
        // told after the hook either way.
        if (this instanceof ComboPopupAware) {
            ((ComboPopupAware) this).popupVisibilityChanged(true);
        } else {
            onBeforeShowPopup();
        }
        super.firePopupMenuWillBecomeVisible();
    }

    @Override
    public void firePopupMenuWillBecomeInvisible() {
        if (this instanceof ComboPopupAware) {
            ((ComboPopupAware) this).popupVisibilityChanged(false);
        }
        super.firePopupMenuWillBecomeInvisible();
    }

    private final class ButtonHandler extends MouseAdapter {
        private boolean dragged;

        @Override
        public void mousePressed(MouseEvent e) {
            // Each press resets the flag, so a press and its drag give at most one onDragGesture:
            // ten drag events, one call.
            dragged = false;
            // Checked on press and on release because platforms differ in which of the two reports
            // the trigger.
            if (e.isPopupTrigger()) {
                onPopupTrigger(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                onPopupTrigger(e);
            }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (!dragged) {
                dragged = true;
                onDragGesture(e);
            }
        }
    }

    /** Puts the items in the combo, in order, without firing selection events. */
    public void setItems(java.util.List<? extends T> items) {
        // try/finally ends the update even if adding throws; otherwise the box would stay silent
        // for good. With Swing's default model the first item added becomes selected, and
        // listeners are not told.
        beginUpdate();
        try {
            removeAllItems();
            for (T item : items) {
                addItem(item);
            }
        } finally {
            endUpdate();
        }
    }

    /** Selects the item without firing selection events. */
    public void setSelection(T item) {
        // Listeners do not hear of this selection, so the caller updates any state that depends on
        // it.
        beginUpdate();
        try {
            setSelectedItem(item);
        } finally {
            endUpdate();
        }
    }
}
