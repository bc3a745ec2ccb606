/*
 * Paints a table cell as three labels in a centred row with 2-pixel gaps between them. Each column
 * sets the label texts through the static accessors. A render call only gives the labels the
 * table's font and returns the same shared panel.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of a pair column: two values with a separator label between them, e.g. "10 x 12".
 * The column sets the three texts before each cell is painted.
 */
class TimePeriodFilter extends JPanel implements TableCellRenderer
{
  private final JLabel bidLabel = new JLabel();
  private final JLabel singleLabel = new JLabel();
  private final JLabel askLabel = new JLabel();

  TimePeriodFilter()
  {
    // A horizontal gap of 2 and a vertical gap of 0 keep the three labels close together and
    // within the cell's height.
    super(new FlowLayout(FlowLayout.CENTER, 2, 0));
    // The panel is opaque so its background fills the whole cell.
    setOpaque(true);
    add(bidLabel);
    add(singleLabel);
    add(askLabel);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    // The font is copied on every call, so a change to the table's font shows up. The table is
    // dereferenced here, so callers must pass a non-null one.
    Font font = table.getFont();
    bidLabel.setFont(font);
    singleLabel.setFont(font);
    askLabel.setFont(font);
    return this;
  }

  static JLabel getBidLabel(TimePeriodFilter renderer)
  {
    return renderer.bidLabel;
  }

  static JLabel getSingleLabel(TimePeriodFilter renderer)
  {
    return renderer.singleLabel;
  }

  static JLabel getAskLabel(TimePeriodFilter renderer)
  {
    return renderer.askLabel;
  }
}
