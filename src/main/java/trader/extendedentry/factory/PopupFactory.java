/*
 * Describes how a table shows the extended entry popup of one of its rows and how window listeners
 * are registered for the popups opened from a table. addListener and removeListener take the same
 * table and listener pair.
 */
package trader.extendedentry.factory;

import java.awt.Point;
import java.awt.event.WindowListener;

import javax.swing.ActionMap;
import javax.swing.JTable;

import jclient.RowItem;

import jtable.basic.TableView;

import veldaren.wintab.WintabColorSchemaStyle;

import feature.selector.menu.MenuActionListener;

import trader.extendedentry.EntryColumns;

/**
 * Opens the extended entry popup of an order row and tells window listeners about the popups it
 * opens for a table.
 */
public interface PopupFactory
{
  /**
   * Gets the table view, the table clicked, the click point, the row, its columns, the actions,
   * the colour style, the safe flag and the menu action listener.
   */
  void showPopup(TableView tableView, JTable sourceTable, Point clickPoint, RowItem row, EntryColumns columns,
      ActionMap actions, WintabColorSchemaStyle skin, boolean safe, MenuActionListener actionListener);

  void addListener(JTable sourceTable, WindowListener windowListener);

  void removeListener(JTable sourceTable, WindowListener windowListener);
}
