/*
 * Supplies the cross type column and owns the static disabled flag that every other cross column
 * reads. Before each edit, the editor is populated from the row model's context and settings and
 * then synced to the row. After a value is set, the attribute is applied to the row's model. The
 * constructor schedules an Account task with this column, and the static accessors give that task
 * access to the inherited editor fields.
 */
package jcolumn.cross;

import norrivio.attribs.CrossType;
import norrivio.components.EditorComponent;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.SelectionModel;
import jclient.RowItem;

import jcolumn.EnumColumn;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.order.cross.CrossTypeEditor;

import obtator.jutils.DebugFlags;

public class CrossTypeColumn extends EnumColumn {

    /**
     * The other cross columns read this flag to choose their editability, their displayed values
     * and whether they build an editor.
     */
    public static boolean disabled;

    public CrossTypeColumn() {
        super(CrossType.INSTANCE, ColumnIds.CROSS);
        m_header = Language.get("Cross_Type");
        m_toolTip = Language.get("Cross_Type_Tip");
        // The task holds a reference to this column and uses the static accessors below.
        ArrayUtils.schedule(new Account(this));
    }

    @Override
    public void prepareEditor(TableView tv, Object tul, Component c, boolean selected) {
	// The entry value is captured so that, when the debug flag is on, the flag ends as the
	// opposite of what it was. As a result, each editor preparation toggles it.
	boolean wasDisabled = disabled;
	SelectionModel wc = ((RowItem) tul).getModel();
	CrossTypeEditor ct = (CrossTypeEditor) getComponent();
	CrossType.populate(wc.getContext(), ct, wc, wc.getSettings());
	ct.update(wc);
	if (DebugFlags.enabled)
	    disabled = !wasDisabled;
    }

    @Override
    public void setValue( TableView tv, Object tul, Object val) {
	// The superclass stores the value first, so apply sees the updated selection on the row's
	// model.
	super.setValue(tv, tul, val);
	SelectionModel wc = ((RowItem) tul).getModel();
	CrossType ct = (CrossType) getComponent().getAttribute();
	ct.apply(wc);
    }

    // Accessors for the inherited editor fields, used by Account
    static EditorComponent assignEditorComponent(CrossTypeColumn column, EditorComponent component) {
        column.m_component = component;
        return component;
    }

    static TableCellEditor assignEditor(CrossTypeColumn column, TableCellEditor editor) {
        column.m_editor = editor;
        return editor;
    }

    /**
     * Returns the inherited component field as it stands, which may be null before
     * assignEditorComponent is called.
     */
    static EditorComponent editorComponentOf(CrossTypeColumn column) {
        return column.m_component;
    }
}
