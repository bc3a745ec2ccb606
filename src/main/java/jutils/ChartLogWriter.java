/*
 * Holds only the DebugArea enum.
 */
package jutils;

/**
 * Areas of the chart code that DataLogger logs for, each with its own level.
 */
public class ChartLogWriter
{
	/**
	 * Declared in name order, so ordinal order matches the order DebugAreaComparator gives.
	 */
	public enum DebugArea {
		ADJUSTMENTS,
		AXIS,
		CACHE,
		CHARTS,
		CONFIG,
		DATA,
		FIVE_SEC,
		GRAPHS,
		HEADTS,
		LIQUID_HOURS,
		PLOTTING,
		POSITION,
		QUERY,
		RENDERING,
		ROUTING,
		SETTINGS,
		TIMELINE,
		UPDATE,
		ZOOM
	}
}
