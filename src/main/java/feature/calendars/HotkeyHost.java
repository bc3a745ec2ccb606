/*
 * Gives the calendar hotkeys the four things they work on, one getter each. ColumnsSource narrows
 * the table down to its columns, so hotkey code needs nothing else from it.
 */
package feature.calendars;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import veldaren.wintab.WintabTabable;

/**
 * What the calendar hotkeys act on: the calendar's window, its hotkey manager, its table's
 * columns and the main window holding it.
 */
public interface HotkeyHost {

  JFrame getWindow();

  HotkeyMgr getHotkeyManager();

  ColumnsSource getTable();

  WintabTabable getMainWindow();

  /** A table whose columns the hotkeys read. */
  interface ColumnsSource {
    Columns getColumns();
  }
}
