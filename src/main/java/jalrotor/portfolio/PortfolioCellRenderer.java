/*
 * Decorates the cells another renderer produces. For label cells in PortfolioTableColumn columns,
 * it marks the drill-down column with an expanded or collapsed icon, clears the icon in other
 * columns and abbreviates the text through HeaderAbbreviator.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jtable.basic.HeaderAbbreviator;
import jtable.basic.TableView;

class PortfolioCellRenderer extends DefaultTableCellRenderer
{
  final TableCellRenderer delegate;
  final PortfolioTable    table;

  PortfolioCellRenderer(PortfolioTable t, TableCellRenderer r)
  {
    this.table = t;
    this.delegate = r;
  }

  @Override
  public Component getTableCellRendererComponent(
    JTable dispatcher, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component label = this.delegate.getTableCellRendererComponent(dispatcher, value, isSelected, hasFocus, row, column);
    TableView model = (TableView) dispatcher.getModel();
    // Components that are not labels, and columns of other types, are returned exactly as the
    // delegate made them.
    if (!PortfolioTable.skipGuards && ((label instanceof JLabel) && (model.getColumns().getColumn(column) instanceof PortfolioTableColumn)))
    {
      JLabel jlabel = (JLabel) label;
      PortfolioTableColumn ptc = (PortfolioTableColumn) model.getColumns().getColumn(column);
      if (PortfolioTable.skipGuards || (PortfolioTable.drillDownOf(this.table).supportsDrillDown()
          && (ptc.getId() == PortfolioTable.drillDownOf(this.table).getColumnId())))
      {
        // Places the text left of the icon, so the icon follows the cell text.
        jlabel.setHorizontalTextPosition(SwingConstants.LEFT);
        jlabel.setIcon(PortfolioTable.drillDownOf(this.table).isExpanded() ? PortfolioTable.expandedIcon() : PortfolioTable.collapsedIcon());
      }
      else
      {
        // Cleared because the delegate may hand back the same label for every cell, so an icon set
        // for the drill-down column would otherwise show up here too.
        jlabel.setIcon(null);
      }
      HeaderAbbreviator.applyAbbreviation(jlabel, dispatcher, column, null);
    }
    return (label);
  }
}
