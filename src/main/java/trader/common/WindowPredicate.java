/*
 * A Predicate over contracts whose only abstract method is matches. accepts and test both delegate
 * to it, so an implementation or lambda needs to define only matches.
 */
package trader.common;

import java.util.function.Predicate;

import jclient.Contract2;

/**
 * Decides whether a window may be opened for a contract.
 */
public interface WindowPredicate extends Predicate<Contract2> {

    /** Valid contracts whose permission, if they need one, is granted. */
    WindowPredicate STANDARD = new AllowedWindowFilter();

    /** Contracts whose attached orders may be priced in the default unit: those the server has defined (their rules are known). */
    // guess: the default price unit needs the contract's market rules, which come with its definition
    WindowPredicate PREDICATE = contract -> !Contract2.isEmpty(contract) && contract.getDefinition() != null;

    /**
     * This is the single method the constants supply. PREDICATE rejects an empty contract before
     * it asks for the contract's definition.
     */
    boolean matches(Contract2 contract);

    default boolean accepts(Contract2 contract) {
        return matches(contract);
    }

    @Override
    default boolean test(Contract2 contract) {
        return matches(contract);
    }
}
