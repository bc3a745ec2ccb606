/*
 * Column provider over a LayoutWrapper: it is editable, has no fixed columns and reports the
 * wrapper itself as its layout. Its column indexes and columns come from the wrapper's table
 * layout.
 */
package feature.configure.panels.custom.monitored_panels;

import jcolumn.ColumnProvider;
import jcolumn.Columns;
import jcolumn.Layout;

class WrapperColumns extends ColumnProvider
{
  final ColumnLayoutPanel.LayoutWrapper wrapper;

  WrapperColumns(ColumnLayoutPanel.LayoutWrapper wrapper, String name)
  {
    super(name);
    this.wrapper = wrapper;
  }

  @Override
  public boolean isEditable()
  {
    return true;
  }

  @Override
  public int[] getColumnIndexes()
  {
    return ColumnLayoutPanel.LayoutWrapper.columnIndexes(this.wrapper, ColumnLayoutPanel.LayoutWrapper.tableLayoutOf(this.wrapper));
  }

  @Override
  public int[] getFixedColumnIndexes()
  {
    return new int[0];
  }

  @Override
  public Layout getLayout()
  {
    return this.wrapper;
  }

  @Override
  public void fillColumns(Columns columns)
  {
    // Clearing first makes the target hold exactly the table layout's columns, even when it is
    // reused.
    columns.clear();
    columns.addAll(ColumnLayoutPanel.LayoutWrapper.tableLayoutOf(this.wrapper).getColumns());
  }
}
