/*
 * A string attribute in the contract group naming the reference exchange of a pegged-to-benchmark
 * order. Its pegged-state checks ignore the base class and use only selection model state:
 * selected and active for eligible and filled, and also non-empty for pending. Output is written
 * only for a non-empty model, and parsed text is normalized before the base class stores it.
 */
package norrivio.pegtobench;

import feature.selector.IconRegistry;

import norrivio.Account;
import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.SelectionModel;

import jfix.DirectionComparator;
import jfix.FeatureFlags;
import jfix.ParserContext;
import jfix.SecType;

import syvivio.AttributeGroup;
import syvivio.OrderInfo;

import trader.common.tag.LabelKeys;

public class ReferenceContractExchange extends StringAttribute {

    public static final ReferenceContractExchange INSTANCE = new ReferenceContractExchange();

    public ReferenceContractExchange() {
        super(6942, AttributeGroup.CONTRACT, IconRegistry.PEGGED_TO_BENCHMARK, -1, "", LabelKeys.REFERENCE_EXCHANGE);
    }

    @Override
    public boolean isPeggedEligible(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean eligible = model.isSelected();
        return eligible && model.isActive();
    }

    @Override
    public boolean isPeggedPending(SelectionModel model, Attributes attributes, OrderInfo info) {
        boolean pending = model.isSelected();
        // Pending is the strictest check: a selected, active but empty model is eligible, yet not
        // pending.
        return pending && model.isActive() && !model.isEmpty();
    }

    @Override
    public boolean isPeggedFilled(SelectionModel model, Attributes attributes, OrderInfo info) {
        // Filled reuses this class's own eligibility rule rather than the base class rule, so it
        // follows selection and activity only.
        boolean filled = isPeggedEligible(model, attributes, info);
        return filled && model.isActive();
    }

    @Override
    public void appendValue(SelectionModel model, StringBuffer buffer) {
        // An empty model appends nothing, not even the separator; otherwise the value goes to
        // FeatureFlags.valueOrDefault with SecType.ANY as its fallback.
        if(!model.isEmpty())
            DirectionComparator.appendTo(buffer, separator, FeatureFlags.valueOrDefault(getValue(), SecType.ANY));
    }

    @Override
    public void parseValue(ParserContext ctx, Attributes attributes, String body)
            throws Account {
        // The base parser sees only the normalized text, so the stored value is the normalized
        // form; parse failures surface as Account.
        super.parseValue(ctx, attributes, FeatureFlags.normalize(body));
    }
}
