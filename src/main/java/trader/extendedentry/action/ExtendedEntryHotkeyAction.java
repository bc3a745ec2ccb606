/*
 * Runs a hotkey on the selected order across all OCO-grouped orders, then updates the order's
 * model. The hotkey comes from the panel when the panel is a HotkeyTargetSource, and from the tab
 * otherwise. If neither supplies one, an error naming the panel is reported.
 */
package trader.extendedentry.action;

import java.awt.event.ActionEvent;

import jclient.PageTableModel;
import jclient.SelectionModel;
import jclient.order.OcoScope;

import pelbetec.HotkeyTargetSource;

import jutils.ArrayUtils;

import trader.order.OrderContext;
import trader.tab.TabPanel;

public class ExtendedEntryHotkeyAction extends ExtendedEntryAction {
  public ExtendedEntryHotkeyAction(SelectionModel order, PageTableModel panel, TabPanel tab, OrderContext orderContext) {
    super(order, panel, tab, orderContext);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!ExtendedEntryAction.bypass) {
      // The panel's hotkey takes priority; the tab is consulted only when this branch does not
      // return.
      if (getPanel() instanceof HotkeyTargetSource) if (!ExtendedEntryAction.bypass) if (((HotkeyTargetSource) getPanel()).getHotkey() != null) {
        ((HotkeyTargetSource) getPanel()).getHotkey().execute(getOrder(), OcoScope.ALL_OCO_GROUPED);
        getOrder().getModel().update();
        if (!ExtendedEntryAction.bypass) return;
      }
    }
    if (!ExtendedEntryAction.bypass) {
      // A missing tab falls through to the error report instead of failing.
      if (getTab() != null) {
        if (!ExtendedEntryAction.bypass) if (getTab().getHotkey() != null) {
          getTab().getHotkey().execute(getOrder(), OcoScope.ALL_OCO_GROUPED);
          getOrder().getModel().update();
          if (!ExtendedEntryAction.bypass) return;
        }
      }
    }
    ArrayUtils.reportError("Unable to resolve tabable for:" + getPanel());
  }
}
