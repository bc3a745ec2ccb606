package ixnorel;

import solleza.data.HighLowDataItem;

/**
 * Where the items of chart series are kept beyond the series in memory, by series id and key.
 */
public interface ItemStore
{
	/**
	 * Stores the item in the series.
	 * @param position where in the series; -1 appends
	 */
	void storeItem( int seriesId, String key, HighLowDataItem item, int position);

	/** Drops every item stored for the series. */
	void clearSeries( int seriesId, String key);
}
