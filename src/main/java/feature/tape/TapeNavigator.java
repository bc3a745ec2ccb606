/*
 * Adapts a PriceHistoryNavigator to the NavigationState interface the tape views read. Time,
 * direction, visible-row count, navigation permissions, tooltips and market rules are passed to
 * the inner navigator, and the bars it returns for a contract become TapeRecord rows. Listeners
 * registered here are added to the inner navigator, so its events go to the views directly. This
 * class owns the inner navigator and releases it in destroy.
 */
package feature.tape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.data.TapeRecord;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationState;

import solleza.xml.Bar;

import belvalio.chart.ChartSource;
import belvalio.chart.ChartSourceKey;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * Moves a time and sales tape through the price history of its contract: the navigation state
 * the tape's views read, over the price-history navigator that loads the ticks.
 */
public class TapeNavigator implements NavigationState {

	/**
	 * Created with this object and never replaced, so every call and listener refers to the same
	 * history.
	 */
	private final PriceHistoryNavigator navigator = new PriceHistoryNavigator();

	public PriceHistoryNavigator getHistory() {
		return navigator;
	}

	/** The navigation state the tape's views read: this navigator. */
	public NavigationState getNavigationState() {
		return this;
	}

	public void setContract(Contract2 contract) {
		navigator.setContract(contract);
	}

	@Override
	public long getTime() {
		return navigator.getEndTime();
	}

	/** Shows the tape up to the time; 0 follows the market. */
	@Override
	public void setEndTime(long endTime) {
		// Zero means follow the market: setEndTime(0) resets to now instead of moving to time 0.
		if (endTime == 0) {
			navigator.resetToNow();
		} else {
			navigator.onTimeSet(endTime);
		}
	}

	/** The tape's rows (TapeRecord) of the source's contract, oldest first. */
	@Override
	public List getRows(ChartSource source) {
		// A null source gives an empty list rather than null, and so does a contract with no
		// history. Each bar becomes one row, in the navigator's order.
		List<Bar> bars = source == null ? null : navigator.getHistory(source.get(ChartSourceKey.CONTRACT));
		List<TapeRecord> rows = new ArrayList<>();
		if (bars != null) {
			for (Bar bar : bars) {
				rows.add(new TapeRecord(bar));
			}
		}
		return rows;
	}

	@Override
	public TapeDirection getDirection() {
		return navigator.getDirection();
	}

	/** Lists the rows the other way round. */
	public void onReverse() {
		// Toggles the direction: TOP_TO_BOTTOM becomes BOTTOM_TO_TOP, and any other value,
		// BOTTOM_TO_TOP included, becomes TOP_TO_BOTTOM.
		navigator.setDirection(getDirection() == TapeDirection.TOP_TO_BOTTOM ? TapeDirection.BOTTOM_TO_TOP : TapeDirection.TOP_TO_BOTTOM);
	}

	public void navigate(NavigationDirection direction) {
		navigator.navigate(direction);
	}

	@Override
	public void setVisibleRows(int rows) {
		// The number of rows on screen becomes the navigator's interval.
		navigator.setInterval(rows);
	}

	@Override
	public boolean isAllowed(NavigationDirection direction) {
		return navigator.canNavigate(direction);
	}

	@Override
	public String getTooltip(NavigationDirection direction) {
		String reason = navigator.getBlockReason(direction);
		// A block reason from the navigator wins over the direction's default tooltip, so the
		// tooltip gives the reason when one is set.
		return reason != null ? reason : direction.tooltipText();
	}

	@Override
	public Map<String, FilterOptions> getMarketRules() {
		return navigator.getMarketRules();
	}

	@Override
	public void addListener(NavigationListener listener) {
		navigator.addListener(listener);
	}

	@Override
	public void removeListener(NavigationListener listener) {
		navigator.removeListener(listener);
	}

	public void destroy() {
		navigator.destroy();
	}
}
