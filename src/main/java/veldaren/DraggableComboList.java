/*
 * Drop-down list that works directly on the combo's DefaultComboBoxModel. A mouse handler records
 * the pressed row and, while dragging, moves the item to the row under the pointer through
 * moveItem. moveItem restores the combo's selection and tells the UI to repaint.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;

/**
 * The drop down list of a draggable combo box: dragging an item moves it in the combo's model.
 */
public class DraggableComboList extends JList {
    private static final long serialVersionUID = 1L;

    final DraggableComboUI ui;
    private final DefaultComboBoxModel model;
    /**
     * Row the dragged item is on now, or -1 when no drag is in progress.
     */
    private int dragIndex = -1;

    public DraggableComboList(DraggableComboUI ui, DefaultComboBoxModel model) {
        super(model);
        this.ui = ui;
        this.model = model;
        DragHandler handler = new DragHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /** Moves the item at from to to, keeping the combo's selected item. */
    void moveItem(int from, int to) {
        Object selected = model.getSelectedItem();
        Object item = model.getElementAt(from);
        model.removeElementAt(from);
        model.insertElementAt(item, to);
        // Removing the selected item makes the model select a neighbour, so the saved selection is
        // put back.
        model.setSelectedItem(selected);
        setSelectedIndex(to);
        ui.itemMoved();
    }

    private final class DragHandler extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            dragIndex = locationToIndex(e.getPoint());
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            int index = locationToIndex(e.getPoint());
            if (dragIndex >= 0 && index >= 0 && index != dragIndex) {
                moveItem(dragIndex, index);
                // Following the item means each later step starts from its current row: dragging
                // row 2 down moves it to 3, then from 3 to 4.
                dragIndex = index;
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            dragIndex = -1;
        }
    }
}
