/*
 * A double-valued order attribute for pegged-to-benchmark orders. Each of its three pegged-state
 * checks keeps the base class result and also requires the selection model to be active.
 * Validation accepts only positive amounts below Double.MAX_VALUE, and formatting shows the amount
 * without its sign.
 */
package norrivio.pegtobench;

import feature.selector.IconRegistry;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import jclient.SelectionModel;

import syvivio.OrderInfo;
import syvivio.OrderType;

import jmarketrules.FilterOptions;

import jutils.ArrayUtils;

import trader.common.ValidationException;
import trader.common.tag.LabelKeys;

public class ReferenceChangeAmount extends DoubleAttribute {

    /**
     * Shared instance; the constructor stays public, so other instances can still be created.
     */
    public static final ReferenceChangeAmount INSTANCE = new ReferenceChangeAmount();

    public ReferenceChangeAmount() {
        super(6939, "PEGBENCH", IconRegistry.PEGGED_TO_BENCHMARK, -1, "", LabelKeys.REFERENCE_CHANGE_AMOUNT);
    }

    @Override
    public boolean isPeggedEligible(SelectionModel model, Attributes attributes, OrderInfo info) {
        // An inactive model turns a true base result into false; an active model leaves the base
        // result unchanged.
        boolean eligible = super.isPeggedEligible(model, attributes, info);
        return eligible && model.isActive();
    }

    @Override
    public boolean isPeggedPending(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean pending = super.isPeggedPending(model, attributes, info);
        return pending && model.isActive();
    }

    @Override
    public boolean isPeggedFilled(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean filled = super.isPeggedFilled(model, attributes, info);
        return filled && model.isActive();
    }

    @Override
    protected void validateAmount(double amount, SelectionModel model, OrderType type)
            throws ValidationException {
        // NaN passes; MAX_VALUE and non-positive amounts are rejected
        if(amount == Double.MAX_VALUE || amount <= 0.0D) {
            throw new ValidationException(LabelKeys.INVALID_CHANGE_AMOUNT);
        }
    }

    @Override
    public String formatValue(FilterOptions options, SelectionModel model) {
        // The sign is dropped, so stored values of -2.5 and 2.5 both pass 2.5 to formatter; when
        // ArrayUtils.isPresent rejects the value, the result is an empty string.
        return ArrayUtils.isPresent(getValue()) ? formatter.format(Math.abs(getValue())) : "";
    }
}
