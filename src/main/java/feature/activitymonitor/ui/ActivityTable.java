/*
 * Execution table for the activity monitor. It uses the ACTIVITY_MONITOR font and gets its own
 * header UI, a shared header renderer, and the header background and separator colors from
 * UiColors. A FocusSelectionListener is attached to the table, and restoreSelection, from
 * SelectionOwner, reselects the anchor row when the focused table has no selection. A font update
 * applies the font to both the body and the header, then repaints the header.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import java.awt.Font;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

import talrenex.ExecTable;
import talrenex.ExecTableModel;
import jtable.basic.HeaderRenderer;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

class ActivityTable extends ExecTable implements SelectionOwner {
   /**
    * One renderer instance is shared by every ActivityTable header.
    */
   private static final HeaderRenderer headerRenderer = new ActivityHeaderRenderer();

   @Override
   protected FontType getFontType() {
      return FontType.ACTIVITY_MONITOR;
   }

   public ActivityTable(ExecTableModel model) {
      super(model);
      JTableHeader header = this.getTableHeader();
      header.setUI(new ActivityTableHeaderUI());
      header.setDefaultRenderer(headerRenderer);
      header.setBackground(UiColors.HEADER_BACKGROUND);
      header.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR, UiColors.HEADER_SEPARATOR);
      this.addFocusListener(new FocusSelectionListener(this));
   }

   /** Focus came back: the row selected before is selected again. */
   @Override
   public void restoreSelection() {
      selectFocusedRow();
   }

   // When the focused table has no selected row, the anchor row is selected again.
   void selectFocusedRow() {
      int flag = ActivityMonitorPanel.state;
      int value = this.hasFocus() ? 1 : 0;
      if (flag == 0) {
         if (value == 0) {
            return;
         }
         value = this.getSelectedRow();
      }
      int row = value;
      int current = row;
      ListSelectionModel selection;
      if (flag == 0) {
         // A table that already has a selected row keeps its selection untouched.
         if (current >= 0) {
            return;
         }
         selection = this.selectionModel;
         if (flag != 0) {
            selection.setSelectionInterval(row, row);
            return;
         }
         // Only the anchor index is used. A negative anchor leaves the table with no selection.
         row = selection.getAnchorSelectionIndex();
         current = row;
      }
      if (current < 0) {
         return;
      }
      selection = this.selectionModel;
      selection.setSelectionInterval(row, row);
   }

   @Override
   protected void onFontUpdate() {
      this.applyFont(FontType.ACTIVITY_MONITOR.font());
      this.getTableHeader().repaint();
   }

   @Override
   protected void applyFont(Font font) {
      super.applyFont(font);
      // The header font is set as well, so header text matches the body after each font change.
      super.setHeaderFont(font);
   }
}
