package jclient;

/**
 * The context a contract lookup runs in; the lookup hands it back unchanged with its result.
 */
public interface LookupContext {
}
