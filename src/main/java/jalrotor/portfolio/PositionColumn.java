/*
 * Renders the Position column. Main rows show the total position, formatted according to the
 * contract's size display, and section rows show the section's quantity as a whole number.
 */
package jalrotor.portfolio;

import feature.market.FaceValueSizeDisplay;
import feature.market.SizeDisplay;

import jalrotor.Formats;

import java.awt.Component;

import jclient.Contract2;

import jtable.basic.TableView;

import app.risk.DebugFlags;

class PositionColumn extends PortfolioTableColumn {

	PositionColumn() {
		super("Position", "P_Position_Tip", PortfolioTableColumn.SORT_KEY_POSITION, 7);
	}


	@Override
	protected void renderCell(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		PortfolioRow cf = toRow(value);
		DebugFlags flags = cf.getPosition();
		// Amount-based positions show getTotalB as a decimal and skip any contract formatting.
		if ( flags.isAmountBased() ) {
			renderText(4, Formats.formatDecimal(cf.getTotalB()), comp);
			return;
		}
		flags = cf.getPosition();
		
		Contract2 con = flags.getContract();
		if ( con==null ) {
			con = cf.getPosition().getContract();
		}
		else if ( con.getSizeDisplay().getDisplayType().isFaceValue() ) {
			FaceValueSizeDisplay sd = (FaceValueSizeDisplay)cf.getPosition().getContract().getSizeDisplay();
			renderText(4, sd.formatShortValue(cf.getTotalB()), comp);
			return;
		}

		// Without a contract, or when the size display has no custom format, the total quantity is
		// shown as a whole number.
		if ( con==null ) {
			renderText(4, Formats.formatWhole(cf.getTotalQuantity()), comp);
		} else {
			SizeDisplay sd = cf.getPosition().getContract().getSizeDisplay();
			if ( !sd.getDisplayType().hasCustomFormat() )
				renderText(4, Formats.formatWhole(cf.getTotalQuantity()), comp);
			else
				renderText(4, sd.formatQuantity(cf.getTotalQuantity()), comp);
				
		}
		
	}
	
	@Override
	protected void renderSecondary(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		PortfolioRow cf = toRow(value);
		renderText(4, Formats.formatWhole(cf.getSection().getQuantity()), comp);
	}
	
	
}
