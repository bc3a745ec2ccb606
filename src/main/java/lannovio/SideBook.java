/*
 * Keeps one side's rows in a list guarded by the instance lock. apply changes the list by
 * operation type and position. getRow returns null for any position outside the list instead of
 * throwing.
 */
package lannovio;

import java.util.ArrayList;
import java.util.List;

/**
 * One side (bid or ask) of a depth book: its rows by position, best first. A depth update
 * inserts, modifies or deletes the row at its position (DeepBookRow.OP_*).
 */
public class SideBook
{
	private final String name;
	private final List<DeepBookRow> rows = new ArrayList<>();

	public SideBook( final String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public synchronized int getCount()
	{
		return rows.size();
	}

	public synchronized DeepBookRow getRow( final int position)
	{
		return position >= 0 && position < rows.size() ? rows.get( position) : null;
	}

	/** Applies the row's operation at the position; positions past the end append. */
	public synchronized void apply( final int position, final DeepBookRow row)
	{
		switch( row.getOpType()) {
		case DeepBookRow.OP_INSERT:
			// The position is clamped to 0..size: with three rows, an insert at 7 becomes the
			// fourth row and an insert at -2 becomes the first.
			rows.add( Math.min( Math.max( position, 0), rows.size()), row);
			break;
		case DeepBookRow.OP_MODIFY:
			if( position >= 0 && position < rows.size()) rows.set( position, row);
			else rows.add( row);
			break;
		case DeepBookRow.OP_DELETE:
			// A delete outside the list changes nothing.
			if( position >= 0 && position < rows.size()) rows.remove( position);
			break;
		default:
			break;
		}
	}

	public synchronized void clear()
	{
		rows.clear();
	}

	@Override
	public String toString()
	{
		return name + " " + rows.size() + " rows";
	}
}
