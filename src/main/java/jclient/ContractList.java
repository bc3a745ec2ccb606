/*
 * A list of option pairs that a caller narrows in place with filter before subscribing them; ALL
 * keeps every pair.
 */
package jclient;

import java.util.ArrayList;
import java.util.function.Predicate;

import trader.option.data.OptionPair;

/**
 * The option pairs (the call and the put of one strike) whose contracts a window subscribes to
 * the option model (optionmodel.OptionModel.subscribe); filter keeps the pairs a rule accepts.
 */
public class ContractList extends ArrayList<OptionPair> {

    private static final long serialVersionUID = 1L;

    /** Keeps every pair. */
    public static final Predicate<OptionPair> ALL = pair -> true;

    /** Drops the pairs the rule does not accept. */
    public void filter(Predicate<? super OptionPair> rule) {
        // Pairs the rule rejects are removed in place, and the rest keep their order.
        removeIf(pair -> !rule.test(pair));
    }
}
