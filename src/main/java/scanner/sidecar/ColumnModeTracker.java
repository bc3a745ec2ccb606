/*
 * Keeps, for each numeric column of a scanner table, the most frequent value bucket among the rows
 * of the current row range. setRowRange and any change of the observed layout schedule
 * recomputeModes on a task queue. That method reads the row range under the instance lock, and it
 * skips the work when the range, the keys of the first and last rows and their contracts are all
 * unchanged. Each mode found is stored in a map that getMode reads, and the table is told its data
 * changed. dispose detaches the layout, cancels the queue and drops the table.
 */
package scanner.sidecar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import jclient.Bucket;
import jclient.BucketFactory;
import jclient.Contract2;
import jclient.RowItem;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.NumericColumn;

import jtable.jtsrow.JtsRowItem;
import scanner.ScannerTable;

import jutils.ArrayUtils;

import obtator.jutils.thread.TaskQueue;

public class ColumnModeTracker {
	
	/**
	 * Marks a row index or row key that is not set yet.
	 */
	public static final int NONE = -1;
	private static final int ZERO_INDEX = 0;
	
	private ScannerTable m_table;
	private Layout m_layout;
	private int m_firstRow = NONE;
	private int m_lastRow = NONE;
	private int m_lastFirstRow = NONE;
	private int m_lastLastRow = NONE;
	/**
	 * The key and contract of the first and last row as of the last recompute, used to notice new
	 * content at unchanged row positions; only recomputeModes touches them.
	 */
	private long m_lastFirstValue = NONE;
	private long m_lastLastValue = NONE;
	private Contract2 m_firstRowItem;
	private Contract2 m_lastRowItem;
	/**
	 * Maps a column id to its mode bucket; Collections.synchronizedMap makes each get and put run
	 * under the map's lock.
	 */
	private Map<Integer, Bucket> m_modeByColumn = Collections.synchronizedMap(new HashMap<Integer, Bucket>());
	
	private final TaskQueue m_timer = TaskQueue.create(4000, new Runnable() {
		@Override
		public void run() {
			recomputeModes();
		}
	});	
	private final Observer m_layoutObserver = new Observer() {
		@Override
		public void update(Observable o, Object arg) {
			// Forgets the last row positions, so the next recompute counts as changed: its clamped
			// first row is at least 0 and never equals NONE.
			synchronized( ColumnModeTracker.this) {
				m_lastFirstRow = NONE;
				m_lastLastRow = NONE;
			}
			m_timer.schedule();
		}		
	};
	
	public ColumnModeTracker(ScannerTable table) {
		m_table = table;
	}

	public void setLayout(Layout layout) {
		// Setting the same layout again does nothing; otherwise the observer moves from the old
		// layout to the new one, so only the current layout triggers recomputes.
		if( m_layout == layout)
			return;
		if( m_layout != null)
			m_layout.deleteObserver( m_layoutObserver);
		m_layout = layout;
		m_layout.addObserver(m_layoutObserver);
	}

	public void setRowRange(int firstRowIdx, int lastRowIdx) {
		// The range is written under the lock that recomputeModes uses to read it, and the queue
		// is scheduled outside the lock.
		synchronized( this) {
			m_firstRow = firstRowIdx;
			m_lastRow = lastRowIdx;
		}
		m_timer.schedule();
	}

	private void recomputeModes() {
		ScannerTable table = m_table;
		// A disposed tracker (null table) or an empty table gives nothing to compute.
		if( table == null || table.getRowCount() == 0)
			return;
		int firstRow;
		int lastRow;
		int lastFirstRow;
		int lastLastRow;
		synchronized( this) {
			firstRow = m_firstRow;
			if( firstRow == NONE)
				return;
			lastRow = m_lastRow;
			if( lastRow == NONE)
				return;
			lastFirstRow = m_lastFirstRow;
			lastLastRow = m_lastLastRow;
		}
		int rowCount = table.getRowCount();
		int lastIndex = rowCount - 1;
		long firstRowValue = NONE;
		long lastRowValue = NONE;
		Contract2 fContract = null;
		Contract2 lContract = null;
		// Clamps the range to the table, e.g. 10 rows and a range of 5 to 20 gives rows 5 to 9.
		firstRow = Math.max( ZERO_INDEX, firstRow);
		lastRow = Math.min( lastRow, lastIndex);
		RowItem fRowItem = table.getRowItem(firstRow, ZERO_INDEX);
		if( fRowItem instanceof JtsRowItem)
			firstRowValue = ((JtsRowItem) fRowItem).getKey();
		// This instanceof test only rules out a null row item.
		if( fRowItem instanceof RowItem)
			fContract = fRowItem.getContract();
		RowItem lRowItem = table.getRowItem(lastRow, ZERO_INDEX);
		if( lRowItem instanceof JtsRowItem)
			lastRowValue = ((JtsRowItem) lRowItem).getKey();
		if( lRowItem instanceof RowItem)
			lContract = lRowItem.getContract();
		
		// A recompute is needed if the row positions, the first or last row key, or the first or
		// last contract instance differ from the previous run.
		boolean rowsChanged = lastFirstRow != firstRow || lastLastRow != lastRow;
		rowsChanged |= (firstRowValue < m_lastFirstValue || firstRowValue > m_lastFirstValue)
				|| (lastRowValue < m_lastLastValue || lastRowValue > m_lastLastValue);
		rowsChanged |= (fContract != m_firstRowItem || lContract != m_lastRowItem);
		boolean updateNeeded = false;
		if( rowsChanged) {
			synchronized( this) {
				m_lastFirstRow = firstRow;
				m_lastLastRow = lastRow;
			}
			m_lastFirstValue = firstRowValue;
			m_lastLastValue = lastRowValue;
			m_firstRowItem = fContract;
			m_lastRowItem = lContract;
			for (Iterator iterator = m_table.columnLayout().getColumns().iterator(); iterator.hasNext();) {
				Column column = (Column) iterator.next();
				if( column instanceof NumericColumn) {
					Map<Bucket, Integer> occurences = new HashMap<Bucket, Integer>();
					for( int i = Math.max( firstRow, ZERO_INDEX); i <= Math.min(lastRow, lastIndex); i++) {
						 RowItem rowItem = table.getRowItem(i, ZERO_INDEX);
						 double value = ((NumericColumn) column).value(rowItem);
						 if( ArrayUtils.isValid(value)) {
							 // The value is cut to a long before bucketing, e.g. 3.7 becomes 3.
							 Bucket bucket = BucketFactory.forValue((long) value);
							 if( !Bucket.isNone(bucket)) {
								 Integer current = occurences.get(bucket);
								 Integer bucketCount = (current == null ? 1 : current + 1);
								 occurences.put(bucket, bucketCount);
							 }
						 }
					}
					Bucket modeBucket = Bucket.NONE;
					int maxOccurCount = 0;
					for (Iterator<Bucket> countIterator = occurences.keySet().iterator(); countIterator.hasNext();) {
						Bucket bucket = countIterator.next();
						int occurCount = occurences.get(bucket);
						// Strict greater-than keeps the first bucket seen on a tie, and HashMap
						// iteration order decides which one that is; counts A=3 and B=5 give B.
						if( occurCount > maxOccurCount) {
							modeBucket = bucket;
							maxOccurCount = occurCount;
						}
					}
					if( Bucket.isNone(modeBucket))
						continue;
					else
						m_modeByColumn.put(column.getId(), modeBucket);
					updateNeeded = true;
				}
			}
		}
		// The table is refreshed only when at least one column got a mode.
		if( updateNeeded)
			m_table.fireTableDataChanged();
	}

	public Bucket getMode(int columnId) {
		// Gives null for a column id that has no stored mode.
		return m_modeByColumn.get(columnId);
	}

	public void dispose() {
		if( m_layout != null) {
			m_layout.deleteObserver( m_layoutObserver);
			m_layout = null;
		}
		m_timer.cancel();
		// With the table set to null, a recompute that still runs returns at once.
		m_table = null;
	}
	
}
