/*
 * Callback that does one action on a row item.
 */
package jclient;

/**
 * Does one thing to a row, such as switching a kind of column data on or off for it.
 */
public interface RowApplier {

    void apply(RowItem row);
}
