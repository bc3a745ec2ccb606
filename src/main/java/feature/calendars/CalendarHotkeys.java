/*
 * Connects the calendars feature to the shared hotkey handler, tagging orders with the CALENDARS
 * origin. Window, hotkey manager, column and account picker queries are answered by delegating to
 * the HotkeyHost given at construction. Both selection contexts are UNKNOWN and both accepts
 * checks return false, so no selection is accepted, and reset does nothing.
 */
package feature.calendars;

import javax.swing.JFrame;

import jclient.PageTableModel;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;

/**
 * Hotkey handler for the calendars feature.
 */
public class CalendarHotkeys extends HotkeyHandler {
  /**
   * Must not be null, since every delegating getter dereferences it.
   */
  private final HotkeyHost host;

  public CalendarHotkeys(final HotkeyHost hotkeyHost) {
    super(OrderOrigin.CALENDARS);
    this.host = hotkeyHost;
  }

  public HotkeyHost getHost() {
    return host;
  }

  @Override
  public Context getPrimaryContext() {
    return Context.UNKNOWN;
  }

  @Override
  public Context getSecondaryContext() {
    return Context.UNKNOWN;
  }

  @Override
  public JFrame getFrame() {
    return host.getWindow();
  }

  @Override
  public void reset() {
  }

  @Override
  public HotkeyMgr getHotkeyMgr() {
    return host.getHotkeyManager();
  }

  @Override
  public Columns getColumns() {
    return host.getTable().getColumns();
  }

  @Override
  public boolean acceptsPrimary(final SelectionState[] selectionStates) {
    return false;
  }

  @Override
  public boolean acceptsSecondary(final SelectionState[] selectionStates) {
    return false;
  }

  @Override
  public PageTableModel getAccountPicker() {
    return host.getMainWindow().getPageTableModel();
  }
}
