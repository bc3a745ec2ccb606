/*
 * Lays out a header box in a horizontal BoxLayout panel and fixes its width. For combo boxes it
 * can also attach a ListWidener, which widens the drop-down list each time it is about to open.
 * The width, list width and fixed flag are applied once, in the constructor.
 */
package veldaren.contract;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Row that holds a contract or account box in a window header: the box gets the given width and,
 * when it is a combo box, its open list the (larger) given list width. Spacers or indicators can
 * be added before and after it.
 */
public class IndicatorComponent extends JPanel {

    /**
     * @param width width of the box; 0 keeps its own
     * @param listWidth width of the box's open list when wider than the box; 0 keeps the box's
     * @param fixed whether the box keeps exactly that width when the row is wider or narrower
     */
    public IndicatorComponent(Component component, int width, int listWidth, boolean fixed) {
        // X_AXIS lays the children out left to right, so components added before or after the box
        // sit beside it.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The panel is not opaque, so the header background shows through around the box.
        setOpaque(false);
        if (width > 0 && component instanceof JComponent) {
            JComponent c = (JComponent) component;
            // Only the width is forced; the height stays the box's own preferred height.
            Dimension size = new Dimension(width, c.getPreferredSize().height);
            c.setPreferredSize(size);
            // BoxLayout stretches or shrinks a child between its minimum and maximum sizes.
            // Setting both to the preferred size pins the width, for example at 120 whatever width
            // the row has.
            if (fixed) {
                c.setMinimumSize(size);
                c.setMaximumSize(size);
            }
        }
        // The widener is added only when the list should be wider than the box. For example, width
        // 120 and list width 200 add it, while a list width of 0 never does.
        if (listWidth > width && component instanceof JComboBox) {
            ((JComboBox<?>) component).addPopupMenuListener(new ListWidener(listWidth));
        }
        add(component);
    }

    /** Widens the open list of a combo box to at least the given width. */
    private static final class ListWidener implements PopupMenuListener {
        /**
         * The smallest width in pixels that the open list's scroll pane may have.
         */
        private final int width;

        ListWidener(int width) {
            this.width = width;
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            // The event source is the combo box itself, since the listener is only added to combo
            // boxes.
            JComboBox<?> box = (JComboBox<?>) e.getSource();
            // With the basic look and feel, the combo box's first accessible child is its popup.
            // The instanceof checks make any other look and feel a no-op.
            Object popup = box.getAccessibleContext().getAccessibleChild(0);
            // The popup's first component is expected to be the scroll pane around the list; if it
            // is not, the list keeps its own size.
            if (popup instanceof BasicComboPopup && ((BasicComboPopup) popup).getComponentCount() > 0
                    && ((BasicComboPopup) popup).getComponent(0) instanceof JScrollPane) {
                JScrollPane pane = (JScrollPane) ((BasicComboPopup) popup).getComponent(0);
                Dimension size = pane.getPreferredSize();
                // The list only ever grows: a preferred width of 150 becomes 200, while 250 stays
                // 250.
                size.width = Math.max(size.width, width);
                pane.setPreferredSize(size);
                // This runs before the popup becomes visible, so the popup is sized with the new
                // preferred and maximum width.
                pane.setMaximumSize(size);
            }
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }
}
