/*
 * Writes a title line followed by one indented line per element, in iteration order, to a
 * LegendOffsets.
 */
package obtator.jutils;

import java.util.Collection;
import java.util.Map;

/**
 * Writes collections and maps into a report: a title line, then one line per element.
 */
public final class ReportUtils
{
	private ReportUtils() {
	}

	public static void appendCollection( Collection<?> values, String title, LegendOffsets out) {
		out.addLine( title);
		// A null collection still writes the title, so the section shows up in the report as
		// empty.
		if ( values != null)
			for ( Object value : values)
				out.addLine( "  " + value);
	}

	public static void appendMap( Map<?, ?> values, String title, LegendOffsets out) {
		out.addLine( title);
		if ( values != null)
			for ( Map.Entry<?, ?> e : values.entrySet())
				out.addLine( "  " + e.getKey() + " = " + e.getValue());
	}
}
