/*
 * Read-only view of which item a choice control has selected.
 */
package veldaren;

/**
 * A control offering a choice of items, one of them selected.
 */
public interface SelectionBox {

   Object getSelectedItem();
}
