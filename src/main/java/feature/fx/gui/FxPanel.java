/*
 * Builds the FX trader page from saved content. An FxController is made over the content's cells,
 * then one centred label is added per cell, with empty cells shown blank.
 */
package feature.fx.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;

import belvalio.FxContent;

import feature.fx.CellLoader;
import feature.fx.FxController;

import trader.tab.TabPanel;

/** The FX trader page: a grid with one cell per currency pair of its layout. */
public class FxPanel extends TabPanel {
  private static final long serialVersionUID = 1L;

  public FxPanel(FxContent content) {
    super(content, new FxController(content.getArCellLoader()));
    // Zero rows lets the grid add as many rows as the cells need: seven cells in three columns
    // give three rows.
    setLayout(new GridLayout(0, 3, 2, 2));
    for (int i = 0; i < getController().getLayout().size(); i++) {
      CellLoader cell = getController().getLayout().getCell(i);
      add(new JLabel(cell.isEmpty() ? "" : cell.toString(), JLabel.CENTER));
    }
  }

  @Override
  public FxController getController() {
    return (FxController) super.getController();
  }
}
