/*
 * Supplies table cell values: a sort index, rendering into a component, numeric values for rows or
 * tree rows, and whether a cell is editable.
 */
package jclient;

import java.awt.Component;

import jtable.basic.RowTree;

public interface TableCellValueProvider {

   int getSortIndex();

   void renderValue(ActionRow r, boolean clear, Component component);

   double computeValue(ActionRow row, RowTree<RowItem> tree, boolean isSort);

   double computeRowValue(RowItem row, boolean isSort);

   boolean isEditable();
}
