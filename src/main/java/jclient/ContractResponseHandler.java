package jclient;

/**
 * Handles the answer to a contract request: the security definitions the server sent.
 */
public interface ContractResponseHandler extends SecDefProcessor {
}
