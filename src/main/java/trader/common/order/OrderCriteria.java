/*
 * Answers whether one order is wanted; Model.acceptsOrder takes an order only when the source's
 * criteria match it.
 */
package trader.common.order;

import jclient.SelectionModel;

/**
 * Decides which orders an activity view shows (ActivitySource.getCriteria()); an OrderMatcher is
 * one.
 */
public interface OrderCriteria {

    boolean matches(SelectionModel order);
}
