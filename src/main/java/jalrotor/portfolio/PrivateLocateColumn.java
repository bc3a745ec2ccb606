/*
 * Shows a row's long count as a whole number when DebugFlags.isSet accepts it, and a blank cell
 * otherwise. Section rows stay unrendered because renderSecondary is not overridden.
 */
package jalrotor.portfolio;

import jalrotor.Formats;

import java.awt.Component;

import jtable.basic.TableView;

import app.risk.DebugFlags;

import trader.common.tag.LabelKeys;

public class PrivateLocateColumn extends PortfolioTableColumn {

	PrivateLocateColumn() {
		super(  LabelKeys.PRIVATE_LOCATE.text(), LabelKeys.PRIVATE_LOCATE_TIP.text() , PortfolioTableColumn.SORT_KEY_PRIVATE_LOCATE, 6);
	}

    @Override
    protected void renderCell(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
    	PortfolioRow cf = toRow(value);
    	int count = cf.getLongCount();
    	String text;
    	if ( DebugFlags.isSet(count) )
    		text = Formats.formatWhole(count);
    	else
    		text = "";
		renderText(4, text, comp);
    }

}
