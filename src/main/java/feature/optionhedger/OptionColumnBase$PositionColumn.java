package feature.optionhedger;

import java.awt.Color;

import javax.swing.SwingConstants;

import jutils.UiColors;

import trader.common.tag.Labels;

/**
 * Right-aligned position column in white on the position background, using the narrow width of 80.
 */
@SuppressWarnings("serial")
public class OptionColumnBase$PositionColumn extends OptionColumnBase$SharedOptionColumn {
	public OptionColumnBase$PositionColumn() {
		super( Labels.POSITION.text(), SwingConstants.RIGHT, Color.white, UiColors.POSITION_BG, OptionColumnBase$SharedOptionColumn.narrowWidth);
	}

	@Override
	public Object getCellValue(OptionRow row) {
		return row.getPosition();
	}
}
