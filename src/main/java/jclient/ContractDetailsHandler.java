package jclient;

/**
 * Handles the contract details the server sent for a contract search: a security definition
 * processor (the search's answer is an elrelin.SecDefResponse).
 */
public interface ContractDetailsHandler extends SecDefProcessor {
}
