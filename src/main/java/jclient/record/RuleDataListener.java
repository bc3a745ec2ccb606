package jclient.record;

/**
 * Listens to the rule data of a market data record; it is added to and removed from the record by
 * its identity and declares no calls of its own.
 */
public interface RuleDataListener {
}
