package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.TableView;

/**
 * Realized PnL from getTotalRealizedPnl, shown in the base currency when it converts; the tooltip says so
 * when conversion applies.
 */
class RealizedPNLColumn extends PortfolioTableColumn implements ConvertibleColumn {

	/**
	 * Always convertible, so buildTooltip can return the converted hint.
	 */
	@Override
	public boolean isConvertible() {
		return true;
	}

	RealizedPNLColumn() {
		super("RealizedPnL", "P_Realized_PNL_Tip", PortfolioTableColumn.SORT_KEY_REALIZED_PNL, 38);
	}

	@Override
	protected void renderCell(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		PortfolioRow cf = toRow(value);
		renderAmount(4, cf.getTotalRealizedPnl(), cf.getSymbol(), comp);
	}
	
	@Override
	public String tooltipText(TableView view, Object value, MouseEvent event) {
		PortfolioRow cf = toRow(value);
		return super.buildTooltip(cf.getTotalRealizedPnl(),cf.getSymbol());
	}
	
}
