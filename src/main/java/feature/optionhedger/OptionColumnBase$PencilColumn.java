package feature.optionhedger;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import trader.common.ImageResource;

/**
 * Unnamed column, 16 wide, showing an edit pencil on unlocked rows.
 */
@SuppressWarnings("serial")
public class OptionColumnBase$PencilColumn extends OptionColumnBase$SharedOptionColumn {
	public OptionColumnBase$PencilColumn() {
		super( "", SwingConstants.RIGHT, null, null, 16);
	}

	@Override
	public Object getCellValue(OptionRow row) {
		return row.isLocked() ? null : ImageResource.PENCIL.getIcon();
	}

	@Override
	public void onRowClick(OptionRowColumn<OptionRow> dataModel, OptionRow row, MouseEvent e) {
		// Locked rows show no pencil and also ignore clicks, matching getCellValue.
		if( !row.isLocked() ){
			dataModel.onRowClick(row);
		}
			
	}			
}
