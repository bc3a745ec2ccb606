/*
 * Adapts the visitor to three overridable match methods. Each visit method only forwards its
 * argument, so overriding a match method decides what that kind of source yields.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * Base of the chart source visitors. A subclass overrides either the visit methods or the
 * matchContract, matchSpread and matchComposite methods they call; a contract or spread it handles
 * in neither way is refused, a composite (ChartSource.NONE/EMPTY is an empty one) gives null.
 */
public abstract class ContractMatcher<T> implements ChartSourceVisitor<T> {
    @Override
    public T visit(Contract2 contract) {
        return matchContract(contract);
    }

    @Override
    public T visit(CustomSpread spread) {
        return matchSpread(spread);
    }

    @Override
    public T visit(CompositeChartContractData data) {
        return matchComposite(data);
    }

    public T matchContract(Contract2 contract) {
        // The message carries the runtime class name, so a failure shows which matcher met a
        // contract source it does not handle.
        throw new UnsupportedOperationException(getClass().getName() + " does not handle contracts");
    }

    public T matchSpread(CustomSpread spread) {
        // The same rule for spreads: a matcher used on spread charts must override this method or
        // visit(CustomSpread).
        throw new UnsupportedOperationException(getClass().getName() + " does not handle spreads");
    }

    /**
     * @return null: QuoteElementProvider (ContractComboBox.setChartSource, fed the tape's EMPTY
     *         source) overrides only contract and spread, and the combo takes null as "no item".
     */
    public T matchComposite(CompositeChartContractData data) {
        return null;
    }
}
