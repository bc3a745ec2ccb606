/*
 * Order column built around a prototype attribute: its id and key name the column, and its class
 * finds the matching attribute in the row's selection model. Reads return that attribute's value;
 * editing is allowed only for row items whose model the prototype applies to; writes add a copy of
 * the prototype when the model lacks one.
 */
package jcolumn;

import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.TableView;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.components.EditorComponent;

/**
 * An order column showing and editing one order attribute of the row's order.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AttributeColumn extends OrderColumn {

    private final Attribute m_attribute;
    // Transient, so the editor component is not serialized with the column.
    protected transient EditorComponent m_component;

    protected AttributeColumn(Attribute attribute, int[] group) {
        super(attribute.getId(), group);
        m_attribute = attribute;
    }

    protected AttributeColumn(Attribute attribute, TickerType tickerType) {
        super(attribute.getId(), ColumnIds.NONE);
        m_attribute = attribute;
        setTickerTypes(tickerType);
    }

    public Attribute getAttribute() {
        return m_attribute;
    }

    @Override
    public String getAttributeKey() {
        return m_attribute.getKey();
    }

    public EditorComponent getComponent() {
        return m_component;
    }

    /** The row order's attribute of this column's kind, or null when the order has none. */
    protected Attribute findAttribute(RowItem row) {
        SelectionModel model = row.getModel();
        Attributes attributes = model == null ? null : model.getAttributes();
        // Lookup is by the prototype's class; a row without a model or attribute list gives null.
        return attributes == null ? null : attributes.find(m_attribute.getClass());
    }

    @Override
    public Object getValue(RowItem row) {
        Attribute attribute = findAttribute(row);
        return attribute == null ? null : attribute.getValue();
    }

    @Override
    public boolean isEditable(TableView view, Object row) {
        if (!(row instanceof RowItem) || m_attribute.isReadOnly()) {
            return false;
        }
        SelectionModel model = ((RowItem) row).getModel();
        return model != null && m_attribute.isApplicable(model);
    }

    /** Stores the value in the row order's attribute, adding the attribute when it is missing. */
    @Override
    public void setValue(TableView view, Object row, Object value) {
        // Assumes a RowItem whose model and attribute list are non-null; isEditable checks the row
        // type and the model first.
        SelectionModel model = ((RowItem) row).getModel();
        Attributes attributes = model.getAttributes();
        Attribute attribute = attributes.find(m_attribute.getClass());
        if (attribute == null) {
            // A copy is added so the shared prototype holds no row's value.
            attribute = m_attribute.copy();
            attributes.add(attribute);
        }
        attribute.setValue(value);
    }
}
