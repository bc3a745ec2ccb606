package feature.optionhedger;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jutils.UiColors;

import trader.common.tag.Labels;

/**
 * Left-aligned underlying column, black on the underlying background, using the narrow width of
 * 80.
 */
@SuppressWarnings("serial")
public class OptionColumnBase$UnderlyingColumn extends OptionColumnBase$SharedOptionColumn {
	public OptionColumnBase$UnderlyingColumn() {
		super( Labels.UNDERLYING.text(), SwingConstants.LEFT, Color.black, UiColors.UNDERLYING_BG, OptionColumnBase$SharedOptionColumn.narrowWidth);
	}

	@Override
	public Object getCellValue(OptionRow row) {
		return row.getUnderlying();
	}

	@Override
	public void onRowClick(OptionRowColumn<OptionRow> dataModel, OptionRow row, MouseEvent e) {
	    // Unlike the pencil column, clicks reach the row whether or not it is locked.
	    row.handleUnderlyingClick();
		
	}
}
