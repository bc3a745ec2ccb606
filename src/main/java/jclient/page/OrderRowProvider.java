/*
 * Three read-only accessors; nothing here changes the row or its creator.
 */
package jclient.page;

import jclient.OrderCreator;

/**
 * A row of a page that stands for an order being made: its row type, whether it may be edited,
 * and the order creator behind it.
 */
public interface OrderRowProvider {

    boolean isReadOnly();

    int getRowType();

    OrderCreator getCreator();
}
