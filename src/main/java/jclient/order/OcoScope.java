/*
 * Two-value choice; NONE limits a command to the single order given.
 */
package jclient.order;

/**
 * Which orders an order command reaches: the order alone, or every order of its one-cancels-all
 * group with it.
 */
public enum OcoScope {
    NONE,
    ALL_OCO_GROUPED;
}
