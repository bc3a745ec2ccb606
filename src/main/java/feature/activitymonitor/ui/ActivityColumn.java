/*
 * One child table row for a single leg of a combo contract, grouped under an ActivityColumnsModel
 * owner. The owner's selection model is set as the parent of this row's own selection model. The
 * cell renderer and renderer preparation both pass each column through the owner's resolveColumn,
 * so a leg row draws the ticker column from the ticker position onward and a dummy column before
 * it. Cells are never editable, mouse handlers are empty, and no custom colors, fonts or borders
 * are applied. Styles are built on first use and cached until ClearColumnsTask clears them.
 */
package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;
import jclient.RowItem;
import jclient.SelectionModel;
import jclient.TableRowGroup;

import jcolumn.ContractStyler;
import jcolumn.DecoratedRow;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jalrorio.ComboLeg;

import jfix.SideUtil;

import jtable.basic.IColumn;
import jtable.basic.TableView;
import jtable.jtsrow.TableRow;

import veldaren.table.CustomRow;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.order.OrderMode;

class ActivityColumn extends TableRowGroup implements DecoratedRow, ActivityWidget, CustomRow {
   private final ComboLeg column;
   private StyledText[] cachedStyles;
   final ActivityColumnsModel owner;

   @Override
   public RowItem getParentRow() {
      return this.owner;
   }

   @Override
   public TableCellEditor getCellEditor(TableRow row, IColumn tableColumn) {
      return null;
   }

   @Override
   public boolean isCellEditable(TableRow row, IColumn tableColumn) {
      return false;
   }

   @Override
   public void mousePressed(TableRow row, IColumn tableColumn, MouseEvent event) {
   }

   @Override
   public void mouseReleased(TableRow row, IColumn tableColumn, MouseEvent event) {
   }

   @Override
   public int getSpanStart(TableView view) {
      // The span begins at the owner's index for column id 3004 and ends at the table's column
      // count.
      return ActivityColumnsModel.tickerIndexOf(this.owner);
   }

   @Override
   public int getSpanEnd(JTable table, Point point, int columnIndex) {
      return table.getColumnCount();
   }

   @Override
   public boolean hasCustomBackground() {
      return false;
   }

   @Override
   public void applyBackground(Component component, int rowIndex) {
   }

   @Override
   public boolean hasCustomForeground() {
      return false;
   }

   @Override
   public void applyColors(Component component, int rowIndex, WintabColorSchemaStyle style) {
   }

   @Override
   public void applyFont(Component component, Container container, Font font) {
   }

   @Override
   public boolean hasCustomBorder() {
      return false;
   }

   @Override
   public boolean hasCustomFont() {
      return false;
   }

   ActivityColumn(ActivityColumnsModel owner, ActivityColumnsModel parent, ActivityMonitorOrdersTable ordersTable, ComboLeg leg) {
      // Each leg gets its own selection model over the leg's contract, using OrderMode.DEFAULT.
      super(ordersTable, new SelectionModel(leg.contract(), OrderMode.DEFAULT), leg.contract());
      this.owner = owner;
      // ActivityColumnsModel passes itself as both owner and parent. The owner supplies the ticker
      // index, header label and combined contract; the parent supplies the selection parent.
      this.selectionModel().setParent(parent.selectionModel());
      this.column = leg;
   }

   @Override
   public TableCellRenderer getCellRenderer(TableRow row, IColumn tableColumn) {
      return super.getCellRenderer(row, ActivityColumnsModel.resolveColumnOf(this.owner, tableColumn));
   }

   @Override
   public void prepareRenderer(TableRow row, IColumn tableColumn, Component component, boolean selected, boolean focused) {
      super.prepareRenderer(row, ActivityColumnsModel.resolveColumnOf(this.owner, tableColumn), component, selected, focused);
   }

   @Override
   public StyledText[] getStyles() {
      int flag = ActivityMonitorPanel.state;
      StyledText[] result = this.cachedStyles;
      // With state at 0 and nothing cached: if the owner's combined contract is null or MIXED, the
      // leg contract's ContractStyler texts are used. Otherwise buildStyles runs on the leg
      // contract itself. Either result is cached until setCachedStyles(null) is called.
      if (flag == 0) {
         if (result == null) {
            Contract2 contract = ActivityColumnsModel.getContract(this.owner);
            StyledText[] styles;
            if (flag == 0) {
               if (Contract2.isMixedOrNull(contract)) {
                  styles = new ContractStyler(this.column.contract()).toStyledTexts();
               } else {
                  contract = this.column.contract();
                  styles = ActivityColumnsModel.stylesOf(contract);
               }
            } else {
               styles = ActivityColumnsModel.stylesOf(contract);
            }
            this.cachedStyles = styles;
         }
         result = this.cachedStyles;
      }
      return result;
   }

   @Override
   public JComponent createHeaderComponent(JComponent component) {
      // The label comes from the owner and is shared, so every leg header of one owner reuses the
      // same JLabel instance.
      JLabel label = ActivityColumnsModel.labelOf(this.owner);
      label.setFont(component.getFont());
      label.setForeground(component.getForeground());
      // The sign comes from the leg side, for example "+2" for a buy leg with ratio 2 and "-2" for
      // a sell leg. The nobr wrapper keeps the text on one line.
      String text = (SideUtil.isBuy(this.column.side()) ? "+" : "-") + this.column.ratio();
      label.setText("<html><nobr>" + DecorationStyle.NORMAL.htmlNotation(component, text) + "</html>");
      return label;
   }

   /**
    * ClearColumnsTask calls this with null, which makes the next getStyles rebuild the styles.
    */
   static StyledText[] setCachedStyles(ActivityColumn column, StyledText[] styles) {
      column.cachedStyles = styles;
      return styles;
   }
}
