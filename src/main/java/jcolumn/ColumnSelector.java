/*
 * A panel that lists a ColumnChooserModel in a JList drawn by a reused check-box renderer, which
 * reads each column's header and shown state on every paint. Clicks toggle columns through the
 * model, and the Up and Down buttons, present only when movable, move the chosen row and let the
 * selection follow. Until setModel is called, the list is empty and clicks and moves do nothing.
 * getSelection returns whatever the model reports as the result.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import ji18n.Language;

import jtable.basic.IColumn;

/**
 * The column chooser: lists the columns of a ColumnChooserModel, each with a check box that shows
 * or hides it, and, when the columns may be moved, buttons that move the chosen column up or down.
 */
public class ColumnSelector extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Starts with an empty model that setModel replaces.
     */
    private final JList<Object> m_list = new JList<Object>(new DefaultListModel<Object>());
    private final boolean m_movable;
    private ColumnChooserModel m_model;
    private SelectorMode m_mode = SelectorMode.DEFAULT;

    /**
     * @param title the title around the list; none when empty
     * @param movable whether the columns may be moved up and down
     * @param multipleSelection whether several columns may be chosen at once
     */
    public ColumnSelector(String title, boolean movable, boolean multipleSelection) {
        super(new BorderLayout());
        m_movable = movable;
        if (title != null && !title.isEmpty()) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
        // With multiple selection, a move still acts only on the lowest chosen index, because move
        // reads getSelectedIndex.
        m_list.setSelectionMode(multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        m_list.setCellRenderer(new ColumnCellRenderer());
        m_list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A click on the check box, or a double click anywhere on the row, shows or hides
                // the column; other clicks only choose it.
                int index = m_list.locationToIndex(e.getPoint());
                // The index is -1 when the list is empty.
                if (m_model == null || index < 0) {
                    return;
                }
                // locationToIndex returns the nearest row even below the last one, so the cell
                // bounds are checked before toggling.
                Rectangle cell = m_list.getCellBounds(index, index);
                Icon box = UIManager.getIcon("CheckBox.icon");
                // Falls back to 16 pixels when the look and feel has no check-box icon; for
                // example, a 13-pixel icon lets clicks within 17 pixels of the cell's left edge
                // toggle the column.
                int boxWidth = box == null ? 16 : box.getIconWidth();
                if (cell.contains(e.getPoint()) && (e.getClickCount() == 2 || e.getX() - cell.x <= boxWidth + 4)) {
                    m_model.toggleColumn(index);
                    // Repaints so the check box shows the shown state the renderer reads again.
                    m_list.repaint();
                }
            }
        });
        add(new JScrollPane(m_list), BorderLayout.CENTER);
        // Without movable, no buttons are added, so move is never reached.
        if (movable) {
            JPanel buttons = new JPanel(new GridLayout(2, 1));
            JButton up = new JButton(Language.get("Up"));
            up.addActionListener(e -> move(true));
            JButton down = new JButton(Language.get("Down"));
            down.addActionListener(e -> move(false));
            buttons.add(up);
            buttons.add(down);
            add(buttons, BorderLayout.EAST);
        }
    }

    public boolean isMovable() {
        return m_movable;
    }

    public ColumnChooserModel getModel() {
        return m_model;
    }

    public SelectorMode getMode() {
        return m_mode;
    }

    /** Lists the model's columns. */
    public void setModel(ColumnChooserModel model, SelectorMode mode) {
        m_model = model;
        // The mode is only stored, for getMode to return.
        m_mode = mode;
        // The model must not be null, since JList.setModel rejects null.
        m_list.setModel(model);
    }

    /** The columns as the user left them. */
    public Object getSelection() {
        return m_model == null ? null : m_model.getSelection();
    }

    /** Moves the chosen column one place and keeps it chosen. */
    private void move(boolean up) {
        int index = m_list.getSelectedIndex();
        if (m_model == null || index < 0) {
            return;
        }
        boolean moved = up ? m_model.moveColumnUp(index) : m_model.moveColumnDown(index);
        if (moved) {
            // The selection follows the moved column; for example, moving row 3 up chooses row 2,
            // and a refused move leaves the selection as it was.
            m_list.setSelectedIndex(up ? index - 1 : index + 1);
            m_list.repaint();
        }
    }

    /** A check box per column: ticked while the column is shown, labelled with its header. */
    private static final class ColumnCellRenderer implements ListCellRenderer<Object> {
        /**
         * One check box stamps every row, so text, tick and colours are set on each call;
         * otherwise a row would show the previous row's state.
         */
        private final JCheckBox m_box = new JCheckBox();

        @Override
        public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            if (value instanceof IColumn) {
                IColumn column = (IColumn) value;
                // An unplaced column is given the running client, no layout and its list position;
                // this registers it and sets its index, so later paints skip this step.
                if (column instanceof Column && ((Column) column).getIndex() < 0) {
                    ((Column) column).init(jclient.ClientApp.getInstance(), null, index); // not placed yet: its init gives it the header a table shows
                }
                m_box.setText(column.getHeaderText());
                m_box.setSelected(column.shown());
            } else {
                // Entries that are not columns show their string form, unticked.
                m_box.setText(String.valueOf(value));
                m_box.setSelected(false);
            }
            // Colours follow the list's selection colours, since the reused box keeps whatever it
            // was last given.
            m_box.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            m_box.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return m_box;
        }
    }
}
