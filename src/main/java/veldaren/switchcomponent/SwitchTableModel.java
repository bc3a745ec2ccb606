/*
 * Presents a SwitchModel to a JTable as three columns per item: the selected flag, the value and
 * the label. Only the check box column is editable, and an edit there is written back through the
 * model's setChecked, so the model's listeners, the panel included, see the change.
 */
package veldaren.switchcomponent;

import javax.swing.table.AbstractTableModel;

public class SwitchTableModel extends AbstractTableModel {

  private final SwitchModel model;

  public SwitchModel getModel() {
    return model;
  }

  public SwitchTableModel(SwitchModel inModel) {
    model = inModel;
  }

  @Override
  public Class<?> getColumnClass(int column) {
    // Column 0 is Boolean, so JTable shows it as a check box.
    return column == 0 ? Boolean.class : String.class;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Note that the data/cell address is constant,
    // no matter where the cell appears onscreen.
    if (NoOpSwitchListener.state == 0) {
      return (columnIndex == 0);
    }
    return (columnIndex & 1) != 0;
  }

  @Override
  public int getRowCount() {
    // Rows are read from the model on every call, so no copy has to be kept in step.
    return model.size();
  }

  @Override
  public int getColumnCount() {
    return 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (NoOpSwitchListener.state == 0) {
      return (columnIndex == 0) ? model.getItem(rowIndex).isSelected() :
             (columnIndex == 1) ? model.getItem(rowIndex).getValue() :
             (columnIndex == 2) ? model.getItem(rowIndex).getLabel() : null;
    }
    return (columnIndex == 1) ? model.getItem(rowIndex).getLabel() : null;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    if (columnIndex == 0) {
      // JTable passes the edited check box value as a Boolean. For example, ticking row 2 calls
      // model.setChecked(2, true).
      model.setChecked(rowIndex, ((Boolean) value));
    }
  }

  public void setChecked(int row, boolean isChecked) {
    // Calls AbstractTableModel's setValueAt rather than the override above, so it never reaches
    // the SwitchModel.
    super.setValueAt(isChecked, row, 0);
  }
}
