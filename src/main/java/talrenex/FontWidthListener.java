/*
 * Scales column widths when the trade-log font is adjusted, storing the scaled width in the column
 * settings and setting it as each column's preferred width.
 */
package talrenex;

import feature.font.FontAdjustment;
import feature.font.FontListener;

class FontWidthListener implements FontListener {
	final ExecTable table;
	
	FontWidthListener( ExecTable table) {
		this.table = table;
	}

	@Override
	public void onFontAdjusted(FontAdjustment adjustment) {
		for ( int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
			double width = table.getExecModel().getColumnSettings().getColumns().getColumn( i).doubleWidth();
			// a stored width of 0 means the user resized the column; scale its current width
			if ( width == 0) width = table.getColumnModel().getColumn(i).getWidth();
			double pctFactor = adjustment.getScale().getFactor();
			double difference = width * pctFactor;
			table.getExecModel().getColumnSettings().getColumns().getColumn( i).doubleWidth( difference);
			table.getColumnModel().getColumn(i).setPreferredWidth( (int)difference);
		}
	}
}
