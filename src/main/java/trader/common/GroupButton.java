/*
 * Shows a window's group as a label and lets a press pick another group from a popup.
 * setSelectedGroup only updates the shown state, while selectGroup also tells the change
 * listeners. The popup is emptied whenever the selection changes and rebuilt lazily by showPopup,
 * so the item for the current group is always created disabled. dispose detaches listeners, popup
 * items and the mouse handler once the window closes.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

import belvalio.WindowGroup;

import jclient.ClientApp;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * The group control in a window's title bar: shows the window group the window is linked to and,
 * when pressed, a popup to pick another one. Change listeners are told after the group changed.
 */
public class GroupButton extends JLabel implements WindowGroupMenu {
    private final Container container;
    private final ActionGroup tag;
    private final JPopupMenu popupMenu = new JPopupMenu();
    /**
     * A copy-on-write list lets a listener remove itself or others while selectGroup is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private final PressHandler pressHandler = new PressHandler();
    private WindowGroup selected;

    /**
     * @param container the window the group is chosen for
     * @param group the group the window is linked to now
     * @param tag what the link carries over; its text is the tooltip
     */
    public GroupButton(Container container, WindowGroup group, ActionGroup tag) {
        this.container = container;
        this.tag = tag;
        // Without a tag the tooltip falls back to the generic window-group label text.
        setToolTipText(tag == null ? LabelKeys.WINDOW_GROUP.getText() : tag.getDescription());
        setSelectedGroup(group);
        addMouseListener(this.pressHandler);
    }

    public Container getContainer() {
        return this.container;
    }

    public ActionGroup getTag() {
        return this.tag;
    }

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    public WindowGroup getSelectedGroup() {
        return this.selected;
    }

    /** Shows the group without telling the listeners; the popup is filled again at its next show. */
    public void setSelectedGroup(WindowGroup group) {
        // Null is stored as GROUP_NONE, so getSelectedGroup never returns null and groupText never
        // sees null.
        this.selected = group == null ? WindowGroup.GROUP_NONE : group;
        setText(groupText(this.selected));
        // The popup is cleared rather than edited, so the next showPopup rebuilds it with the new
        // selection disabled.
        this.popupMenu.removeAll();
    }

    /** The user picked the group: shows it and tells the listeners. */
    @Override
    public void selectGroup(WindowGroup group) {
        setSelectedGroup(group);
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : this.listeners) {
            listener.stateChanged(event);
        }
    }

    public void addChangeListener(ChangeListener listener) {
        this.listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        this.listeners.remove(listener);
    }

    /** Shows the popup at the point of the component; subclasses fill it first. */
    public void showPopup(Component comp, int x, int y) {
        // An empty popup is the sign that it must be built. It gets "no group" first, then every
        // assigned group in enum order.
        if (this.popupMenu.getComponentCount() == 0) {
            this.popupMenu.add(createGroupItem(WindowGroup.GROUP_NONE));
            for (WindowGroup group : WindowGroup.values()) {
                if (group.isAssigned()) {
                    this.popupMenu.add(createGroupItem(group));
                }
            }
        }
        this.popupMenu.show(comp, x, y);
    }

    /** A popup item that links the window to the group. */
    protected JMenuItem createGroupItem(WindowGroup group) {
        JMenuItem item = new JMenuItem(groupText(group));
        // The group already linked is shown but cannot be picked again.
        item.setEnabled(group != this.selected);
        // The listener is given this button and the group it stands for.
        item.addActionListener(new WindowGroupActionListener(this, group));
        return item;
    }

    /** A popup item that opens the configuration window, where the groups are set up. */
    protected JMenuItem createManageItem() {
        JMenuItem item = new JMenuItem(LabelKeys.WINDOW_GROUP.getText());
        item.addActionListener(e -> ClientApp.getInstance().getConfigurationManager().openDefault());
        return item;
    }

    /** Drops the listeners and the popup when the window goes away. */
    public void dispose() {
        this.listeners.clear();
        this.popupMenu.setVisible(false);
        this.popupMenu.removeAll();
        // After this, presses no longer open the popup.
        removeMouseListener(this.pressHandler);
    }

    /** The number of a numbered group; a blank for no group. */
    private static String groupText(WindowGroup group) {
        // Numbering counts from GROUP_1, so GROUP_1 shows "1" and the group two constants after it
        // shows "3". A single space keeps the label from collapsing to zero width.
        return group.isAssigned() ? String.valueOf(group.ordinal() - WindowGroup.GROUP_1.ordinal() + 1) : " ";
    }

    private class PressHandler extends MouseInputAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            // The popup opens at the label's left edge, just below its bottom.
            showPopup(GroupButton.this, 0, getHeight());
        }
    }
}
