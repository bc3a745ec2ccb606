/*
 * Takes a report one line at a time; ReportUtils writes its sections through it.
 */
package obtator.jutils;

/**
 * Where a diagnostic report is written, line by line.
 */
public interface LegendOffsets
{
	void addLine( String line);
}
