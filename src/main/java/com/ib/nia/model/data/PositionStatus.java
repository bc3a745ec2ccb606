package com.ib.nia.model.data;

/**
 * How far the pricing service got with a contract.
 */
// guess: the states (the tree only passes the status on)
public enum PositionStatus {
    /** no price yet */
    PENDING,
    /** priced from the market (and the model for an option) */
    PRICED,
    /** an option the model has no value for (no curve model yet) */
    NOT_MODELED
}
