/*
 * Data table for the statistics panel that uses the option trader font. It builds its overline
 * models with the TOP market data type, accepting a cached keep-alive. Overline changes are
 * applied only while the control has overlines enabled.
 */
package trader.option.gui;

import feature.font.FontType;
import feature.mdbuttons.OverlineModels;

import javax.swing.table.TableColumnModel;

import jccp.MarketDataType;

import jclient.record.KeepAlivePreference;

import jcolumn.Layout;

import belvalio.IContentProvider;

import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;
import jclient.RowSource;

import trader.common.data.table.DataTable;

class StatisticsTable extends DataTable {
	
	final StatisticsPanel outer;

	StatisticsTable(StatisticsPanel th1s, IContentProvider config, Layout layout, String panelName,
			RowSource rw, TableColumnModel colModel, int[] asc) {
		super(config, layout, panelName, rw, colModel, asc);
		this.outer = th1s;
	}

	@Override public FontType getFontType() { return FontType.OPTION_TRADER; }
	
	@Override public void processOverlineChange(JtsRow model) {
		// Changes that arrive while overlines are disabled are dropped, not queued.
		if (control().isOverlineEnabled() ) {
			updateOverline(model,OverlineDataType.NO_FAUX_DATA,true);
		}
	}

	@Override public OverlineProvider<JtsRow> createOverlineModel(OverlineDataType type) {
		return OverlineModels.create(type, MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK, false);
	}
}
