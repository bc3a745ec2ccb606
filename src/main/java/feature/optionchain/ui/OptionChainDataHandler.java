/*
 * Extends the option data handler base so that it remembers the last chain config it was given and
 * sizes the description column to its widest rendered row. applyConfig either passes the config
 * straight to the base class, or schedules resizeTask on the TaskQueue; that task reaches the
 * private resize through runResize. Width is measured by rendering each OptionChainDataRow through
 * the description column's renderer customization and keeping the largest preferred width.
 */
package feature.optionchain.ui;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.RowItem;

import jtable.basic.TableView;

import trader.common.data.table.DataColumnModel;
import trader.option.OptionChainHostApi;
import trader.option.chain.PredefinedChainConfig;
import trader.option.data.OptionDataHandlerBase;
import trader.option.gui.OptionChainDataRow;
import trader.option.gui.OptionChainTable;
import trader.option.gui.OptionChainView;
import trader.option.gui.SimpleDescriptionColumn;

import obtator.jutils.thread.TaskQueue;

public class OptionChainDataHandler extends OptionDataHandlerBase {

  /**
   * In this class it serves only for its column id, to find the column's position, and as the
   * renderer customizer used to measure rows.
   */
  private final SimpleDescriptionColumn descriptionColumn = new SimpleDescriptionColumn(null);
  private final Runnable resizeTask = new RefreshTask(this);
  private PredefinedChainConfig chainConfig;

  /** The chain config last applied, or null before the first. */
  public PredefinedChainConfig getChainConfig() {
    return chainConfig;
  }

  /** Whether the view's rows are loaded. */
  public boolean isReady() {
    OptionChainView view = getHost().getView();
    return view != null && view.getRowModel().isReady();
  }
  
  @Override
  protected void applyConfig(PredefinedChainConfig chain, boolean subscribe) {
    chainConfig = chain;
    boolean loaded = chain.isLoaded();
    
    // With modeFlag 0, a loaded chain is applied by the base class at once; an unloaded chain, or
    // any chain when modeFlag is nonzero, only gets a scheduled resize and the base applyConfig is
    // not called.
    if (OptionChainPanel.modeFlag == 0 ? loaded : false) {
      // The base class receives isAutoResizeEnabled() as its second argument in place of the
      // subscribe flag passed in.
      super.applyConfig(chain, isAutoResizeEnabled());
    } else {
      // The delay is 500 when modeFlag is 0; otherwise it is 1 for a loaded chain and 0 for one
      // not yet loaded.
      TaskQueue.schedule(
              OptionChainPanel.modeFlag == 0 ? 500 : (loaded ? 1 : 0),
              resizeTask);
    }
  }

  private boolean isAutoResizeEnabled() {
    OptionChainView view = getHost().getView();
    
    if (OptionChainPanel.modeFlag == 0 ? view == null : false) {
      return false;
    }
    
    OptionChainTable table = view.getTable();
    
    if (OptionChainPanel.modeFlag == 0 ? table == null : false) {
      return false;
    }

    // An auto-resize mode of 0 counts as off; with modeFlag 0, a missing view or table also yields
    // false.
    return table.getAutoResizeMode() != 0;
  }

  private void resizeDescriptionColumn() {
    OptionChainView view = getHost().getView();
    
    if (OptionChainPanel.modeFlag == 0 ? view == null : false) {
      return;
    }
    OptionChainTable table = view.getTable();
    DataColumnModel cm = (DataColumnModel) table.getColumnModel();
    int mycol = cm.indexOf(descriptionColumn.getId());
    // Only a position above 0 is resized, so a description column in the first position is left at
    // its width.
    if (OptionChainPanel.modeFlag == 0 ? mycol > 0 : false) {
      int width = computeColumnWidth(table, mycol);
      table.setAutoReSizeColumnWidth(mycol, width, true);
    }
  }

  private int computeColumnWidth(OptionChainTable i_table, int mycol) {
    int pdwidth = 0;
    
    // With modeFlag 0 every row is visited; with any other value the body never runs and the
    // result is just the 2-pixel pad.
    for (int i =0;
    (OptionChainPanel.modeFlag == 0 ? i < i_table.getRowCount() : false);
    i++) {
      TableCellRenderer renderer = i_table.getCellRenderer(i, mycol);
      RowItem item = i_table.dataTableModel().getRow(i);

      if (OptionChainPanel.modeFlag == 0 ? item instanceof OptionChainDataRow : false) {
        // The renderer is customized in place for each row, so its preferred width reflects that
        // row's description; rows that are not OptionChainDataRow are skipped.
        Component comp = (Component) renderer;
        
        descriptionColumn.customizeRenderer((TableView)i_table.getModel(),
                item, comp, false, false);
        int wd = comp.getPreferredSize().width;
        pdwidth = Math.max(pdwidth, wd);
      }
    }
    // Example: rows measuring 80, 112 and 95 give 112, and the pad makes the width 114.
    pdwidth += 2;
    return pdwidth;
  }

  /**
   * The host supplies both the host API and its content to the base class.
   */
  public OptionChainDataHandler(OptionChainHostApi i_panel) {
    super(i_panel, i_panel.getContent());
  }

  // lets the delayed resize task reach the private resize
  static void runResize(OptionChainDataHandler handler) {
    handler.resizeDescriptionColumn();
  }
}
