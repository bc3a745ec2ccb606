package jclient;

/**
 * Handles a list of contracts the server sent for a request (the answer to a contract or position
 * query): a security definition processor.
 */
public interface ContractListProcessor extends SecDefProcessor {
}
