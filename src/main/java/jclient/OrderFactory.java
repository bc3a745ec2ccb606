/*
 * Decides, one selected order at a time, whether an automatic order is made for it.
 */
package jclient;

/**
 * Decides which selected orders an automatic order (auto stop, stop limit) is made for.
 */
public interface OrderFactory {

    boolean accept(SelectionModel order);
}
