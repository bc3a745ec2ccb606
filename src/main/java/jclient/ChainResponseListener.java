package jclient;

/**
 * Handles the option chain the server sent (its contracts): a security definition processor; the
 * chain's answer is an elrelin.SecDefResponse.
 */
public interface ChainResponseListener extends SecDefProcessor {
}
