/*
 * Wraps a named list in a Swing list model whose edits change that list directly and fire the
 * matching interval events.
 */
package jfa;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;

/**
 * A named list (an entry of a settings map, e.g. the trusted API addresses) shown and edited as a
 * list model: the entry's value is the list itself, so edits go straight into it.
 */
public class MapListModel extends AbstractListModel<Object> {
	/**
	 * The entry's name and list reference are fixed, but the list's contents change through add
	 * and remove.
	 */
	private final Map.Entry<String, List<Object>> m_data;

	public MapListModel( String pName, List<Object> pList) {
		m_data = new AbstractMap.SimpleImmutableEntry<String, List<Object>>( pName, pList);
	}

	public Map.Entry<String, List<Object>> getData() { return m_data; }

	@Override public int getSize() { return m_data.getValue().size(); }
	@Override public Object getElementAt( int pIndex) { return m_data.getValue().get( pIndex); }

	public void add( Object pItem) {
		m_data.getValue().add( pItem);
		// The item is appended, so its index is the new size minus one; adding to a 3-item list
		// fires the interval 3 to 3.
		fireIntervalAdded( this, getSize() - 1, getSize() - 1);
	}

	public void remove( int pIndex) {
		m_data.getValue().remove( pIndex);
		// The event fires only after the removal succeeds; an out-of-range index throws from the
		// list before any listener is told.
		fireIntervalRemoved( this, pIndex, pIndex);
	}
}
