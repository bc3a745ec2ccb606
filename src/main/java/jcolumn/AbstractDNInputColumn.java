/*
 * Base for always-editable columns on spread-builder rows whose value of type T is edited as text.
 * Subclasses define how to read, store, parse and format the value and which choices to offer.
 * init builds one popup text field, wraps it in the cell editor and attaches an edit listener.
 * Before each edit, prepareEditorComponent loads the row's value and options into the field's
 * hotlist popup. setCellValue parses the edited text and stores it through setValue.
 */
package jcolumn;

import java.awt.Component;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.model.CellItem;
import jcolumn.quotedetails.DetailsProvider;

import jtable.basic.TableView;

import veldaren.JTSCellEditor;
import veldaren.PopupTextField;

import feature.spreadbuilder.ui.SpreadBuilderRow;

import trader.common.document.DocumentFactory;
import obtator.trader.common.document.ObservableDocument;

public abstract class AbstractDNInputColumn<T> extends OrderColumn implements DetailsProvider {

    /**
     * Transient and built in init, so both fields are null until init runs and again after
     * deserialization.
     */
    private transient PopupTextField textEditor;
    private transient TableCellEditor cellEditor;

    @Override
    public boolean isEditable(RowItem rowItem) {
        return true;
    }

    @Override
    public String getHeaderText() {
        return getHeaderLabel().getText();
    }

    /**
     * Receives the row's current value, so choices may depend on it; an empty list switches the
     * popup off for that edit.
     */
    protected abstract List<String> getOptions(SpreadBuilderRow orderRow, T item);

    protected abstract void setValue(SpreadBuilderRow orderRow, T value);

    protected abstract T parseValue(String text) throws ParseException;

    protected abstract String formatValue(T value);

    protected abstract T getValue(SpreadBuilderRow orderRow);

    public AbstractDNInputColumn(int width) {
        super(width, ColumnIds.INPUT);
    }

    @Override
    public void init(ClientApp jc, Layout layout, int colidx) {
        super.init(jc, layout, colidx);
        setAlignment(4);
        setPreferredWidth(120);

        textEditor = new PopupTextField<>();

        ObservableDocument document = DocumentFactory.createDocument();
        document.setRestricted(false);
        textEditor.setDocument(document);
        cellEditor = new JTSCellEditor(textEditor);

        // The listener is given both the column and the field it listens to.
        EditorListener editorListener = new EditorListener(this, textEditor);
        textEditor.addEditListener(editorListener);
        setEditor(cellEditor);
    }

    @Override
    public boolean isEditableFor(TableView tableView, Object item) {
        return true;
    }

    @Override
    public void prepareEditorComponent(TableView tableView, Object item, Component editor, boolean hotkeyActive) {
        boolean disabled = Column.disabled;

        SpreadBuilderRow orderRow = (SpreadBuilderRow) item;

        T value = getValue(orderRow);
        List<String> options = getOptions(orderRow, value);

        if (!disabled ? options.isEmpty() : disabled) {
            textEditor.setPopupEnabled(false);
          }
            else {
            textEditor.setHotlistChoices(toCellItems(options), new CellItem(null, formatValue(value), true));
                textEditor.setPopupEnabled(true);
           }
        if (disabled) {
                  textEditor.setPopupEnabled(false);
           }
        super.prepareEditorComponent(tableView, item, editor, hotkeyActive);
    }

    /**
     * Wraps each string, in order, in a CellItem with a null first argument; an empty list gives
     * an empty result.
     */
    private List<CellItem> toCellItems(List<String> strings) {
        boolean disabled = Column.disabled;
        ArrayList items = new ArrayList();

        Iterator<String> it = strings.iterator();
        while (!disabled) {
            if (!it.hasNext())
                break;
            String next = it.next();
            items.add(new CellItem(null, next, true));
            if(disabled)
                break;
        }

        return items;
    }

    @Override
    public void setCellValue(TableView tableView, Object item, Object newValue) {
         try {
                 setValue((SpreadBuilderRow) item, parseValue(String.valueOf(newValue)));
         } catch(Exception ignore) {
        }
    }

    @Override
    public Object getCellValue(RowItem rowItem) {

        return (rowItem instanceof SpreadBuilderRow) ? formatValue(getValue((SpreadBuilderRow) rowItem)) : null;
    }
}
