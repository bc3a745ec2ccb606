/*
 * Three stages a contract's underlying lookup passes through, from not yet requested to known.
 */
package jclient;

/**
 * How far the underlying of a contract has been resolved: not asked for yet, asked for and not
 * answered, or known.
 */
public enum UnderlyingECState {
    UNDEFINED,
    PENDING,
    RESOLVED
}
