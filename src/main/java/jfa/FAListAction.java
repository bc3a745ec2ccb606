/*
 * Lets the shared import steps ask the window that started an import to redraw its advisor lists.
 */
package jfa;

/**
 * What the window that started an import does once the advisor lists have changed (reload the
 * lists it shows).
 */
public interface FAListAction {
	void reloadLists();
}
