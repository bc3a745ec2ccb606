package jutils;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * EventListenerList for ChangeListeners
 */
public class ChangeListenerList extends EventListenerList
{
	/**
	 * Adds a ChangeListener to the list if it isn't already there
	 */
	public void addChangeListener(ChangeListener l) {
		if ( !containsListener(ChangeListener.class, l) ) {
			add(ChangeListener.class, l);
		}
	}
	
	@Override
	public <T extends EventListener> void add(Class<T> type, T listener) {
		// Duplicates are checked by type and equals for every listener type, not only
		// ChangeListener.
		if ( !containsListener(type, listener) ) {
			super.add(type, listener);
		}
	}

	private <T extends EventListener> boolean containsListener(Class<T> type, T listener) {
		// listenerList holds alternating type and listener entries, so steps of two visit each
		// pair.
		for ( int i = listenerList.length - 2; i >= 0; i -= 2 ) {
			if ( listenerList[i] == type && listenerList[i+1].equals(listener) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes a ChangeListener from the list
	 */
	public void removeChangeListener(ChangeListener l) {
		remove(ChangeListener.class, l);
	}
	
	/**
	 * Passes the ChangeEvent to all of the contained ChangeListeners
	 */
	public void fireStateChanged(ChangeEvent e) {
		fireStateChangedFor(ChangeListener.class, e);
	}

	@SuppressWarnings("unchecked")
	public void fireStateChangedFor(Class class_, ChangeEvent e) {
		// Every listener of class_ is cast to ChangeListener, so class_ must be ChangeListener or
		// a subtype. The array is a copy, so listeners may add or remove during firing.
		EventListener[] list = getListeners(class_);
		for ( int i = 0; i < list.length; i++) {
			((ChangeListener) list[i]).stateChanged( e);
		}
	}
}
