/*
 * A single-method predicate over Instrument, so a lambda can supply it.
 */
package scanner;

/**
 * Picks instruments out of a list.
 */
public interface InstrumentCondition {
    boolean matches(Instrument instrument);
}
