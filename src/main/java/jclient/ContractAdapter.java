/*
 * A single predicate, asked again whenever a window's contract changes, decides whether the
 * adapter stays attached.
 */
package jclient;

/**
 * What a book window was opened for beside its contract (the order or callback that opened it):
 * the window keeps it while it supports the contract the window shows, and drops it otherwise.
 */
public interface ContractAdapter {

    boolean supports(Contract2 contract);
}
