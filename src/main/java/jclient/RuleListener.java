package jclient;

/**
 * Listens to the rules of a contract (its trading and size rules); it is added to and removed from
 * the contract by its identity and declares no calls of its own.
 */
public interface RuleListener {
}
