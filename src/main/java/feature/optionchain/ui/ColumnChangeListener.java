/*
 * Keeps the option chain panel's selection in step with its table columns: adding or removing a
 * column makes the panel's selection handler refresh.
 */
package feature.optionchain.ui;

import javax.swing.event.TableColumnModelEvent;

import jutils.TableColumnAdapter;

class ColumnChangeListener extends TableColumnAdapter {
  final OptionChainPanel panel;
  
  ColumnChangeListener(OptionChainPanel optionChainPanel) {
    panel = optionChainPanel;
  }

  @Override
  public void columnRemoved(TableColumnModelEvent e) {
    OptionChainPanel.getSelectionHandler(panel).refresh();
  }
  
  @Override
  public void columnAdded(TableColumnModelEvent e) {
    OptionChainPanel.getSelectionHandler(panel).refresh();
  }
}
