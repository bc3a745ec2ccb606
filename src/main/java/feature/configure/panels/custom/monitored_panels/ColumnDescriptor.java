/*
 * Extends IdentifierColumn with what an editable table needs per column: a name, header tooltip
 * text, an editor and whether a value is required.
 */
package feature.configure.panels.custom.monitored_panels;

import jcolumn.ColumnEditor;
import jcolumn.IdentifierColumn;

/**
 * 列信息表述接口
 * 列名、表头提示信息、编辑器以及是否必填
 */
public interface ColumnDescriptor extends IdentifierColumn {
    String getColumnName();

    String getHeaderText();

    ColumnEditor getEditor();

    boolean isRequired();
}
