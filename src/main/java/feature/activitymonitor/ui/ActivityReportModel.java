/*
 * Execution report view that keeps a reference to an owning OpenOrdersPanel and supplies its
 * colors. Text and highlight colors come from UiColors, and both row backgrounds come from
 * OpenOrdersPanel. Every constructor argument except the panel passes straight to ExecReportView.
 */
package feature.activitymonitor.ui;

import java.awt.Color;

import jclient.ClientApp;

import talrenex.ExecDataSource;
import talrenex.ExecFilter;
import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecReportView;
import talrenex.ExecTableColumnMgr;

import jutils.UiColors;

class ActivityReportModel extends ExecReportView {
  ActivityReportModel(OpenOrdersPanel argPortfolioOpenOrdersPanel, ClientApp argAccountSpec, ExecDataSource dataSource, ExecTableColumnMgr argPortfolio,
      boolean argList, ExecFilter filter, ExecReportTableModel$ReportSourceEnum reportSource, int argMutableReportDetail) {
    super(argAccountSpec, dataSource, argPortfolio, argList, filter, reportSource, argMutableReportDetail);
    this.Account = argPortfolioOpenOrdersPanel;
  }

  @Override
  public boolean isColored() {
    // Coloring is on exactly when the inherited hasColors() reports it.
    return hasColors();
  }

  @Override
  public Color getTextColor() {
    return UiColors.textColor;
  }

  @Override
  public Color getDimTextColor() {
    // Dim text uses a fixed dark gray rather than a UiColors value.
    return Color.DARK_GRAY;
  }

  @Override
  public Color getBackgroundColor() {
    // Both background shades delegate to static OpenOrdersPanel accessors, so changing them there
    // changes this view too.
    return OpenOrdersPanel.backgroundColor();
  }

  @Override
  public Color getAlternateBackgroundColor() {
    return OpenOrdersPanel.alternateBackgroundColor();
  }

  @Override
  public Color getHighlightColor() {
    return UiColors.highlightColor;
  }
  /**
   * Owning panel, set once in the constructor and not read within this class.
   */
  final OpenOrdersPanel Account;
}
