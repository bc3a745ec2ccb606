package jclient;

/**
 * Something that waits on a contract: the contract keeps it (Contract2.addObserver) until it has
 * what it waited for and removes itself.
 */
public interface ContractObserver {
}
