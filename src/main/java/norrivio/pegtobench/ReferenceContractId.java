/*
 * An integer attribute in the contract group holding the reference contract id of a
 * pegged-to-benchmark order. Its pegged-state rules match the exchange attribute: eligible and
 * filled need a selected, active model, and pending also needs a non-empty one. The value is
 * appended only when the model is non-empty.
 */
package norrivio.pegtobench;

import feature.selector.IconRegistry;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.SelectionModel;

import syvivio.AttributeGroup;
import syvivio.OrderInfo;

import trader.common.tag.LabelKeys;

public class ReferenceContractId extends IntegerAttribute {

    public static final ReferenceContractId INSTANCE = new ReferenceContractId();

    public ReferenceContractId() {
        super(6941, AttributeGroup.CONTRACT, IconRegistry.PEGGED_TO_BENCHMARK, -1, false, "", LabelKeys.REFERENCE_CONTRACT_ID);
    }

    @Override
    public boolean isPeggedEligible(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean eligible = model.isSelected();
        return eligible && model.isActive();
    }

    @Override
    public boolean isPeggedPending(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean pending = model.isSelected();
        // Emptiness is checked only here, so an empty model can still be eligible and filled.
        return pending && model.isActive() && !model.isEmpty();
    }

    @Override
    public boolean isPeggedFilled(SelectionModel model, Attributes attributes, OrderInfo info) {
        // Filled delegates to this class's eligibility, not the base class, so base rules never
        // affect it.
        boolean filled = isPeggedEligible(model, attributes, info);
        return filled && model.isActive();
    }

    @Override
    public void appendValue(SelectionModel model, StringBuffer buffer) {
        // The base class formatting is used unchanged; the empty check only suppresses it.
        if(!model.isEmpty())
            super.appendValue(model, buffer);
    }
}
