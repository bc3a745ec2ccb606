/*
 * Editor list with one row per template column, keyed by column key in the order added. refresh
 * rebuilds every row from the adapter's template. showField adds a row only for an unseen key, and
 * addField also tells listeners through onChartChange. A row's x button removes the row, destroys
 * its field panel and tells listeners through onRowSelected. destroy releases every field panel
 * and drops the listeners.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import scanner.Column;

/**
 * The fields of a template being edited: one row per column of the template (its ScannerColumnPanel
 * with a remove button). Removing a field tells the listeners (onRowSelected with the column id).
 */
class FieldListPanel extends JPanel {
    private final ColumnModelAdapter model;
    /**
     * Copy-on-write, so a listener can add listeners while being notified without breaking the
     * loop.
     */
    private final List<TableActionHandler> listeners = new CopyOnWriteArrayList<TableActionHandler>();
    /**
     * A LinkedHashMap keeps rows in the order added and makes a second showField for the same key
     * a no-op.
     */
    private final Map<String, ScannerColumnPanel> fields = new LinkedHashMap<String, ScannerColumnPanel>();

    FieldListPanel(TemplateHost host) {
        this.model = (ColumnModelAdapter) host; // guess: the fields are always made over the panel's adapter
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setOpaque(false);
        // Called from the constructor, so the rows exist as soon as the panel is built.
        refresh();
    }

    public ColumnModelAdapter getModel() {
        return model;
    }

    public void addListener(TableActionHandler listener) {
        listeners.add(listener);
    }

    /** Shows a row for each column of the template again. */
    public void refresh() {
        clearFields();
        // A null column list leaves the panel empty.
        if (model.getTemplate().getScannerColumns() != null) {
            for (Column column : model.getTemplate().getScannerColumns()) {
                showField(column);
            }
        }
        revalidate();
        repaint();
    }

    /**
     * Adds the row of the column at the end when the list has none. Returns no component for the field selector's callout:
     * the row's panel stays in the list (a callout would take it, and its filter's fields, into a window of its own).
     */
    public Component showField(Column column) {
        ScannerColumnPanel field = fields.get(column.getKey());
        // The column key, not its id, decides whether a row already exists.
        if (field == null) {
            field = new ScannerColumnPanel(model, column);
            fields.put(column.getKey(), field);
            JPanel row = new FieldPanel(); // the filter's animation lays out the FieldPanel it sits in
            row.setLayout(new BorderLayout());
            row.setOpaque(false);
            row.add(field, BorderLayout.CENTER);
            JButton remove = new JButton("x");
            remove.addActionListener(e -> removeField(column));
            row.add(remove, BorderLayout.EAST);
            add(row);
            revalidate();
        }
        return null;
    }

    /** A column picked in the field selector: its row is added and the listeners put it in the template. */
    public Component addField(Column column) {
        Component field = showField(column);
        for (TableActionHandler listener : listeners) {
            // The column id is passed as both of the first two arguments, followed by the display
            // type.
            listener.onChartChange(column.getId(), column.getId(), column.getDisplayType());
        }
        return field;
    }

    private void removeField(Column column) {
        // A second removal of the same key finds nothing, so the row is taken out once; the
        // listeners are still told each time.
        ScannerColumnPanel field = fields.remove(column.getKey());
        if (field != null) {
            // The field's parent is the FieldPanel row built in showField, so the whole row,
            // remove button included, is removed.
            remove(field.getParent());
            field.destroy();
            revalidate();
            repaint();
        }
        for (TableActionHandler listener : listeners) {
            listener.onRowSelected(column.getId());
        }
    }

    private void clearFields() {
        for (ScannerColumnPanel field : fields.values()) {
            field.destroy();
        }
        fields.clear();
        // Field panels are destroyed before their rows leave the container.
        removeAll();
    }

    public void destroy() {
        clearFields();
        listeners.clear();
    }
}
