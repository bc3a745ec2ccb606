/*
 * Compares enum names as strings, which matches declaration order as long as the constants stay in
 * name order.
 */
package jutils;

import java.util.Comparator;

/**
 * Orders debug areas by name.
 */
class DebugAreaComparator implements Comparator<ChartLogWriter.DebugArea>
{
	@Override
	public int compare( ChartLogWriter.DebugArea a, ChartLogWriter.DebugArea b) {
		return a.name().compareTo( b.name());
	}
}
