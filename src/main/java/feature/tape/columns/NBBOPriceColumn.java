/*
 * Read-only table column keyed by record id. setPrice stores a price for a TapeRecord id, getValue
 * and the renderer look it up, and reset clears all stored prices. The id is the tick time, so
 * rows with the same time share one price.
 */
package feature.tape.columns;

import java.awt.Component;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JLabel;

import feature.tape.data.TapeRecord;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * The national best bid or offer at the time of each tape row, as the market data gave it; reset
 * drops what was kept (e.g. when the tape's contract changes).
 */
public class NBBOPriceColumn extends NonEditableColumn<TapeRecord, TableView<TapeRecord>> {

	private final String header;
	/**
	 * A ConcurrentHashMap, so stores and reads may come from different threads. A later setPrice
	 * for the same id replaces the earlier price.
	 */
	private final Map<Long, Double> prices = new ConcurrentHashMap<>();

	public NBBOPriceColumn(String header) {
		this.header = header;
	}

	@Override
	public String getHeaderText() {
		return header;
	}

	/** The NBBO price at the time of the row. */
	public void setPrice(long recordId, double price) {
		prices.put(recordId, price);
	}

	@Override
	public Object getValue(TableView<TapeRecord> view, TapeRecord row) {
		// Null when no price has been stored for the row's id.
		return prices.get(row.getId());
	}

	@Override
	public void configureRenderer(TableView<TapeRecord> view, TapeRecord row, Component component, boolean selected,
		boolean focused) {
		if (component instanceof JLabel) {
			// A missing price shows as an empty string; otherwise Double's text form is shown, so
			// 101.5 shows as "101.5". Components other than JLabels are left untouched.
			Double p = prices.get(row.getId());
			((JLabel) component).setText(p == null ? "" : String.valueOf(p));
		}
	}

	public void reset() {
		prices.clear();
	}
}
