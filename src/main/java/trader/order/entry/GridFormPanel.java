/*
 * RowPanel with nothing added; rows are built through RowPanel.addRow.
 */
package trader.order.entry;

/**
 * A form of label and field rows, the given number of cells wide.
 */
public class GridFormPanel extends RowPanel
{
  public GridFormPanel(int columns)
  {
    super(columns);
  }
}
