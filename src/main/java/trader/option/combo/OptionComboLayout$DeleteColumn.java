/*
 * Icon column for removing legs. Removable rows show a delete icon, a click on a row deletes that
 * leg, and a click on the header deletes every row. The column never edits values, so its value,
 * acceptance and refresh hooks all do nothing.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import ji18n.Language;

import jtable.basic.GridTable;
import jtable.basic.HeaderColumn;
import jtable.basic.TextRenderer;

import trader.common.IconResources;

public class OptionComboLayout$DeleteColumn extends OptionComboLayout$OptionLegColumn<Object> implements HeaderColumn {

	/**
	 * Created once per column and returned by getHeaderRenderer, so every header paint shares it.
	 */
	private final TableCellRenderer m_headerRenderer = new SearchEntry(this);
	
	@Override
	public int getColumnId() {
		return OptionComboLayout.DELETE_COLUMN;
	}

  @Override
  public String getHeaderText() {
    return "";
  }
  
	@Override
	public int getWidth() {
		return getMinWidth();
	}

	@Override
	public int getMinWidth() {
		return 35;
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		return false;
	}

	@Override
	String getValue(ComboLeg leg) {
		return null;
	}

	@Override
	boolean acceptsValue(ComboLeg leg, Object value) {
		return false;
	}

	@Override
	boolean needsRefresh() {
		return false;
	}

	@Override
	public void renderEditor(OptionCombo comp, ComboLeg leg, Component cellEditor, boolean isSelected) {
	}

	@Override
	public String getToolTip(OptionCombo p) {
		return Language.get("Click_to_delete_all_rows");
	}

	@Override
	public TableCellRenderer getRenderer(OptionCombo comp, ComboLeg leg) {
		return TextRenderer.ICON;
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		// Rows whose instrument is empty or is a position are left without alignment or icon; only
		// other legs get the centred delete icon.
		if (Contract2.isEmpty(leg.getInstrument())) {
		}
		else if (leg.getInstrument().isPosition()) {
		}
		else {
			((TextRenderer) cellComponent).setHorizontalAlignment(SwingConstants.CENTER);
			((TextRenderer) cellComponent).setIcon(IconResources.DELETE_ICON.getIcon());
		}
	}

  @Override
  public void onCellClick(OptionCombo comp, ComboLeg leg, MouseEvent ev) {
    Contract2 position = leg.getInstrument();
    // Null and EMPTY instruments are ignored; any other leg goes to comp.deleteRow.
    if (position == null) {
      return;
    }
    else if (position == Contract2.EMPTY) {
      return;
    }
    else {
      comp.deleteRow(leg);
    }
  }

  @Override
  public void onHeaderClick(GridTable<ComboLeg> table, MouseEvent ev) {
	  // Assumes the table's model is the OptionCombo; any other model throws ClassCastException.
	  OptionCombo c = ((OptionCombo) table.getModel());
    c.deleteAllRows();
  }

  @Override
  public TableCellRenderer getHeaderRenderer() {
    return m_headerRenderer;
  }
}
