/*
 * A single method that maps a list entry and its target component to the text shown for that
 * entry.
 */
package jcolumn;

import java.awt.Component;

/**
 * Says what an entry of a contract list shows: the text of a contract or spread entry, for the
 * component that shows it.
 */
public interface ColumnModel {

    String getText(Object entry, Component target);
}
