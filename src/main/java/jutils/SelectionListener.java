/*
 * Callback that is handed each selected item in a separate collect call.
 */
package jutils;

/**
 * Receives the selected items one by one.
 */
public interface SelectionListener<T>
{
	void collect( T item);
}
