/*
 * A popup, always on top and 230 by 200 pixels, that lists the panel's model in a SwitchTable.
 * updateSelection copies a new selection into the table model row by row, then refreshes the
 * layout of the panel's parent and repaints.
 */
package veldaren.switchcomponent;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jutils.ArString;

import qmor.additionalparams.AttachedPopup;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

public class SwitchTableDialog extends AttachedPopup {

  private final SwitchTable table;
  private final SwitchPanel panel;

  public SwitchTableDialog(SwitchPanel inPanel) {
    // The parent is the Dialog that encloses the panel, or null when there is none, and the popup
    // is given the panel's left label, which setModel creates.
    super((Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, inPanel),
          inPanel.getLeftLabel(), 2, true);
    int width = 230;
    setSize(width, 200);
    // panel must be set before createTable, which reads the model from it.
    panel = inPanel;
    table = createTable();
    showTable(table);
    setTitle(LabelKeys.SWITCH_TABLE_TITLE.getText());
    setAlwaysOnTop(true);
  }

  private void showTable(SwitchTable groupings) {
    JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.add(groupings, BorderLayout.CENTER);
    setContentPane(contentPanel);
  }

  private SwitchTable createTable() {
    SwitchModel model = panel.getModel();
    SwitchTableModel tableModel = new SwitchTableModel(model);
    return
        new SwitchTable(tableModel);
  }

  public void updateSelection(ArString oldSelection, ArString newSelection) {
    SwitchTableModel tableModel = (SwitchTableModel) table.getModel();
    for (int i = 0; i < panel.getModel().size(); i++) {
      // Each row's check box follows the new selection by name. The table model's setChecked does
      // not call back into the SwitchModel, so this cannot start another selection event.
      tableModel.setChecked(i, newSelection.contains(panel.getModel().getItem(i).getName()));
      if (NoOpSwitchListener.state != 0) {
        return;
      }
    }
    FontUtils.refreshLayout(panel.getParent());
    repaint();
  }
}
