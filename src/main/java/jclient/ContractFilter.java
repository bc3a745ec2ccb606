/*
 * A single test of whether the contract of a shown order may be traded there.
 */
package jclient;

/**
 * Decides whether the contract of an order may be traded from where it is shown.
 */
public interface ContractFilter {

    boolean isTradable(SelectionModel order);
}
