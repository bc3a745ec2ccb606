/*
 * Builds four fixed cell panels, one per combination of paired and reversed, each with a center of
 * text label and icon label and with narrow side panels shown or hidden by that combination. The
 * static accessors hand out the parts so a renderer can fill the label, icon and tooltip and color
 * the side panels before painting. Because every row shares these instances, each value a row
 * needs must be set again on every render, or the previous row's text, icon or colors carry over.
 */
package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The renderer cell of the option chain's description column (SimpleDescriptionColumn): the
 * description label with the classifier icon beside it, between two narrow side panels on which
 * the indicators of the row's contracts are painted (the row's contract on the left, its partner's
 * on the right). The paired cells show both side panels; the others only the one on the side the
 * layout puts the row's contract (left, or right when reversed). A reversed cell puts the icon
 * before the label. The four cells are shared by every row, which configureRenderer fills in
 * turn.
 */
class ColorCell extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** Width of a side panel. */
  private static final int SIDE_WIDTH = 4;

  /**
   * Built once when the class loads; renderers pick one of the four by the row's pairing and the
   * layout's direction, and never create new cells.
   */
  static final ColorCell STANDARD = new ColorCell(false, false);
  static final ColorCell REVERSED = new ColorCell(false, true);
  static final ColorCell PAIRED_STANDARD = new ColorCell(true, false);
  static final ColorCell PAIRED_REVERSED = new ColorCell(true, true);

  private final JLabel label = new JLabel();
  private final JLabel iconLabel = new JLabel();
  private final JPanel leftPanel = new JPanel();
  private final JPanel rightPanel = new JPanel();

  private ColorCell(boolean paired, boolean reversed)
  {
    super(new BorderLayout());
    // A preferred height of 0 is enough because BorderLayout stretches WEST and EAST children to
    // the full cell height; only the width of 4 pixels counts.
    leftPanel.setPreferredSize(new Dimension(SIDE_WIDTH, 0));
    rightPanel.setPreferredSize(new Dimension(SIDE_WIDTH, 0));
    // Unpaired standard shows only the left side, unpaired reversed only the right, and paired
    // shows both, whatever the direction.
    leftPanel.setVisible(paired || !reversed);
    rightPanel.setVisible(paired || reversed);

    JPanel center = new JPanel(new BorderLayout());
    center.setOpaque(false);
    center.add(label, BorderLayout.CENTER);
    // The icon goes west of the label in a reversed cell and east of it in a standard one.
    center.add(iconLabel, reversed ? BorderLayout.WEST : BorderLayout.EAST);

    add(leftPanel, BorderLayout.WEST);
    add(center, BorderLayout.CENTER);
    add(rightPanel, BorderLayout.EAST);
  }

  /**
   * The tooltip of the cell: the classifier text configureRenderer put on the icon label (null
   * when the row has none).
   */
  String toolTipAt(MouseEvent evt)
  {
    return iconLabel.getToolTipText();
  }

  static JLabel label(ColorCell cell)
  {
    return cell.label;
  }

  static JLabel iconLabel(ColorCell cell)
  {
    return cell.iconLabel;
  }

  static JPanel leftPanel(ColorCell cell)
  {
    return cell.leftPanel;
  }

  static JPanel rightPanel(ColorCell cell)
  {
    return cell.rightPanel;
  }
}
