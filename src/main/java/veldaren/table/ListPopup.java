/*
 * Drop-down chooser for a text field: setChoices fills a JList model, show places the list in an
 * unfocusable JWindow owned by the parent window, and moveSelection, selectAt and pickAt let the
 * field drive it while the focus stays in the field. A pick, by click or by pickSelected, hides
 * the window and hands the value to the ValueSource. The list and its model last as long as the
 * popup; only the window is replaced when the owner changes.
 */
package veldaren.table;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * A list of choices shown in a small window under a field. The window never takes the focus, so
 * the user keeps typing in the field; a picked choice goes to the data source.
 */
public class ListPopup<V> {

    private static final int MAX_VISIBLE_ROWS = 8;

    private final ValueSource<V> dataSource;
    private final DefaultListModel<V> model = new DefaultListModel<V>();
    private final JList<V> list = new JList<V>(model);
    private List<V> choices = Collections.emptyList();
    private V selected;
    private JWindow window;

    public ListPopup(ValueSource<V> dataSource) {
        this.dataSource = dataSource;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setFocusable(false);
        list.addMouseListener(new PickOnClick());
    }

    public JList<V> getList() {
        return list;
    }

    public void setFont(Font font) {
        list.setFont(font);
    }

    /** The choices to list, and the one to show selected (which need not be among them). */
    public void setChoices(List<V> choices, V selected) {
        // Copied so later changes to the caller's list don't show up; null counts as no choices.
        this.choices = choices == null ? Collections.<V>emptyList() : new ArrayList<V>(choices);
        this.selected = selected;
        rebuild();
    }

    /** Fills the list from the choices again and selects the selected one when it is listed. */
    public void rebuild() {
        model.clear();
        for (V v : choices) {
            model.addElement(v);
        }
        // contains uses equals, so an equal value is enough; a selected value that is not listed
        // clears the selection instead of leaving an old one.
        if (selected != null && choices.contains(selected)) {
            list.setSelectedValue(selected, true);
        } else {
            list.clearSelection();
        }
        // An open window is resized to the new number of rows; a hidden one is sized by the next
        // show.
        if (isVisible()) {
            window.pack();
        }
    }

    public boolean isVisible() {
        return window != null && window.isVisible();
    }

    /** Shows the list at the screen location, in the given font, above the parent window. */
    public void show(Window parent, Point location, Font font) {
        // A window has one owner, so a new parent means a new window; the old one is disposed, and
        // wrapping the list in a new scroll pane moves it out of the old window.
        if (window == null || window.getOwner() != parent) {
            if (window != null) {
                window.dispose();
            }
            window = new JWindow(parent);
            // Unfocusable, so the field keeps the keyboard focus while the list is open.
            window.setFocusableWindowState(false);
            window.getContentPane().add(new JScrollPane(list));
        }
        if (font != null) {
            list.setFont(font);
        }
        // Between 1 and 8 rows show: 3 choices give 3 rows, 20 give 8, and none still give 1.
        list.setVisibleRowCount(Math.max(1, Math.min(MAX_VISIBLE_ROWS, model.getSize())));
        window.pack();
        Dimension size = window.getSize();
        // Keeps the window at least 60 pixels wide, even for short entries or none.
        window.setSize(Math.max(size.width, 60), size.height);
        window.setLocation(location);
        window.setVisible(true);
    }

    /** Closes the list without a pick. */
    public void onCanceled() {
        hide();
    }

    /** Closes the list. */
    protected void hide() {
        if (window != null) {
            window.setVisible(false);
        }
    }

    /** Moves the selection by the number of rows, staying within the list. */
    public void moveSelection(int delta) {
        int size = model.getSize();
        if (size == 0) {
            return;
        }
        // With nothing selected, a positive delta starts at the first row and any other at the
        // last; otherwise the index is clamped, e.g. 5 rows, row 3 selected, delta +4 gives row 4.
        int index = list.getSelectedIndex() < 0 ? (delta > 0 ? 0 : size - 1)
                : Math.max(0, Math.min(size - 1, list.getSelectedIndex() + delta));
        list.setSelectedIndex(index);
        list.ensureIndexIsVisible(index);
    }

    /** Selects the row under the screen point, if the point is over the list. */
    public void selectAt(Point screenPoint) {
        int index = indexAt(screenPoint);
        if (index >= 0) {
            list.setSelectedIndex(index);
        }
    }

    /** Picks the row under the screen point; false when the point is over no row. */
    public boolean pickAt(Point screenPoint) {
        int index = indexAt(screenPoint);
        if (index < 0) {
            return false;
        }
        list.setSelectedIndex(index);
        return pickSelected();
    }

    /** Picks the selected row, closing the list; false when no row is selected. */
    public boolean pickSelected() {
        V value = list.getSelectedValue();
        if (value == null) {
            return false;
        }
        // The window is hidden before the value is passed on, so it closes even when the data
        // source then ignores the pick.
        hide();
        onPicked(value);
        return true;
    }

    /** A picked choice goes to the data source while that is enabled. */
    protected void onPicked(V value) {
        // A missing or disabled source drops the pick; the list is already closed.
        if (dataSource != null && dataSource.isSourceEnabled()) {
            dataSource.setValue(value);
        }
    }

    private int indexAt(Point screenPoint) {
        if (!isVisible()) {
            return -1;
        }
        Point p = new Point(screenPoint);
        SwingUtilities.convertPointFromScreen(p, list);
        int index = list.locationToIndex(p);
        // locationToIndex returns the nearest row even for a point below the last one, so the
        // bounds check keeps a click on empty space from picking.
        return index >= 0 && list.getCellBounds(index, index).contains(p) ? index : -1;
    }

    /** A click on a row of the shown list picks it. */
    private final class PickOnClick extends MouseAdapter {
        @Override
        public void mouseReleased(MouseEvent e) {
            pickAt(e.getLocationOnScreen());
        }
    }
}
