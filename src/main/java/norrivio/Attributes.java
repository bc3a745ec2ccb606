/*
 * Stores an order's or order preset's attributes in an insertion-ordered map keyed by each
 * attribute's getKey, so a set holds at most one attribute per key and a later put replaces the
 * earlier one. Typed getters go through valueOf, which gives a per-getter fallback
 * (Double.MAX_VALUE, Integer.MAX_VALUE, false, 0 or null) when the attribute is absent or has no
 * value. Typed setters go through store, which copies a shared INSTANCE or TYPE prototype the
 * first time, so the prototype itself is not the object put in the map. Besides the map, the set
 * carries a group id and a tool id, which copy carries over and the map operations ignore.
 */
package norrivio;

import java.util.LinkedHashMap;

import norrivio.attribs.BaseOrderType;
import norrivio.attribs.BasketTag;
import norrivio.attribs.CommissionPolicy;
import norrivio.attribs.PriceBasis;
import norrivio.attribs.PriceDisplay;
import norrivio.attribs.Route;
import norrivio.attribs.Solicitation;
import norrivio.attribs.TriggerMethod;
import norrivio.attribs.volatility.VolatilityType;
import norrivio.attribs.ClearingAccount;
import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.PegPrice;
import norrivio.attribs.Volatility;
import norrivio.attribs.hedging.HedgeConid;
import norrivio.attribs.hedging.HedgeParam;
import norrivio.attribs.hedging.MidpointHedge;
import norrivio.attribs.volatility.ReferencePrice;
import norrivio.attribs.DeltaNeutralAuxPrice;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.TrailingStopTicks;
import norrivio.attribs.combo.FirstFillLegIndex;
import norrivio.attribs.ETradeOnly;
import norrivio.attribs.FavorPriceImprovements;
import norrivio.attribs.FirmQuoteOnly;
import norrivio.attribs.NbboPriceCap;
import norrivio.attribs.OrderAccount;
import norrivio.attribs.OrderGroup;
import norrivio.attribs.PostOnTop;
import norrivio.attribs.RoutingStrategyAttribute;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.ScaleAutoReset;
import norrivio.attribs.combo.ConvertLeg2ToMktOffset;
import norrivio.attribs.combo.DontLeginNext;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleMaxQty;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;
import norrivio.attribs.orderdef.Duration;
import norrivio.attribs.orderdef.PresetFlag;

import syvivio.OrderType;

import jfix.FixCommissionPolicy;
import jfix.FixSolicitation;
import jfix.FixTriggerMethod;
import jfix.RouteOptions;
import jfix.VolType;

import belvalio.DisplayType;

import belvalio.RoutingStrategy;

/**
 * The attributes of an order or order default, kept by key (one attribute per class).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Attributes extends LinkedHashMap<String, Attribute> {
    private static final long serialVersionUID = 1L;

    /** The scale order attributes the order presets compare one by one. */
    public static final Attribute[] WELL_KNOWN = {
        ScaleInitialComponentSize.INSTANCE,
        ScaleSubsequentComponentSize.INSTANCE,
        ScaleMaxQty.INSTANCE,
        ScaleAutoReset.INSTANCE,
    };

    /** Id of the order group (OCA or basket group) the order belongs to; 0 for none. */
    private long m_groupId;

    /** Id of the trading tool (spread builder, ...) the order was sent from; 0 for none. */
    private long m_toolId;

    // Starts with no attributes and with the group and tool ids at 0, meaning none.
    public Attributes() {
    }

    /** The attribute of the given class, or null when the set has none. */
    public <A extends Attribute> A find(Class<A> kind) {
        // Looks up by the class's full name, so it finds only attributes whose key is exactly that
        // name; a keyed attribute, whose key carries a suffix, is not found this way. The cast is
        // unchecked, so a value of another class fails only where the caller uses it.
        return (A) get(kind.getName());
    }

    // Holds the given object itself, not a copy, so later changes to it show in the set; an
    // attribute with the same key is dropped.
    public void add(Attribute attribute) {
        put(attribute.getKey(), attribute);
    }

    public void addAll(Attributes attributes) {
        // Merges only the map entries, sharing the other set's attribute objects; this set's group
        // and tool ids stay as they were.
        putAll(attributes);
    }

    /** Puts the attribute in place of the one of its kind; true when that changed the set. */
    /** @return true when this set holds every attribute of the other, with the same value */
    public boolean contains(Attributes other) {
        // Compares entries by key and by the attributes' equals, so an empty other set is always
        // contained.
        return entrySet().containsAll(other.entrySet());
    }

    public boolean replace(Attribute attribute) {
        // The new object goes in even when it matches the old one; the return value only says
        // whether that changed anything. For example, replacing an attribute with a matching copy
        // returns false, while a first attribute of its key returns true.
        Attribute previous = put(attribute.getKey(), attribute);
        return previous == null || !previous.matches(attribute);
    }

    public void remove(Attribute attribute) {
        // The String argument selects the map's remove(Object), not this method, so the call
        // removes by key and does not recurse.
        remove(attribute.getKey());
    }

    /**
     * Applies a preset to the order: each attribute of the preset replaces the order's own (a copy,
     * so the preset keeps its values). // guess: the request id, profile, container and mode do not
     * narrow what is applied
     */
    public static void apply(int requestId, Object profile, jclient.SelectionModel order, jclient.SelectionModel container,
            belvalio.OrderDefault preset, Object mode) {
        // Returns without change when there is no order, no preset or no attribute set on the
        // order; the preset's own attribute set is used without a null check.
        if (order == null || preset == null || order.getAttributes() == null) {
            return;
        }
        // Only replaces or adds: attributes the order has and the preset lacks are kept, and
        // replace's changed flag is not used.
        for (Attribute attribute : preset.getAttributes().values()) {
            order.getAttributes().replace(attribute.copy());
        }
    }

    /** The attribute of the given class, or null when the set has none. */
    public Attribute getAttribute(Class<? extends Attribute> kind) {
        // Same lookup as find, by class name, but untyped.
        return get(kind.getName());
    }

    /** Stores the value in the set's attribute of the class, made (with its no-argument constructor) when the set has none. */
    @SuppressWarnings("unchecked")
    public void store(Class<? extends Attribute> kind, Object value) {
        // Looks up by the class's full name, the same key find and hasAttribute use.
        Attribute attribute = get(kind.getName());
        if (attribute == null) {
            try {
                // Needs a no-argument constructor that can be called from here; a missing one, an
                // abstract class or a failing constructor comes out as IllegalArgumentException
                // with the cause kept.
                attribute = kind.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make the attribute " + kind.getName(), e);
            }
            add(attribute);
        }
        // Runs for both a found and a new attribute; the value is stored without a type check
        // against the attribute's value type.
        attribute.setValue(value);
    }

    public void storeArString(Class<? extends Attribute> kind, jutils.ArString value) {
        // Same as store; the narrower parameter type only keeps callers to list values.
        store(kind, value);
    }

    /** Stores the order's clearing. */
    public void setClearing(norrivio.attribs.Clearing clearing) {
        // ClearingAttrib has a public no-argument constructor, so store can make it on first use.
        store(norrivio.attribs.ClearingAttrib.class, clearing);
    }

    public boolean hasAttribute(Class<? extends Attribute> kind) {
        // True even when the attribute is present without a value, whereas the typed getters then
        // return their fallbacks.
        return containsKey(kind.getName());
    }

    /** The value of the attribute of the prototype's kind, or ifMissing when the set has none. */
    private Object valueOf(Attribute prototype, Object ifMissing) {
        Attribute a = get(prototype.getKey());
        // Both an absent attribute and one with no value give ifMissing. A stored value of another
        // type than the caller casts to fails with ClassCastException. Example: with no
        // LimitPriceOffset in the set, getLimitPriceOffset gets Double.MAX_VALUE.
        return a == null || !a.hasValue() ? ifMissing : a.getValue();
    }

    /** Sets the value of the attribute of the prototype's kind, adding a copy when missing. */
    private void store(Attribute prototype, Object value) {
        // Looks up by the prototype's key, so keyed prototypes land under their suffixed key.
        Attribute a = get(prototype.getKey());
        if (a == null) {
            // A copy is added so the shared prototype stays out of every set and keeps no
            // per-order value.
            a = prototype.copy();
            add(a);
        }
        a.setValue(value);
    }

    public long getGroupId() {
        return m_groupId;
    }

    public void setGroupId(long groupId) {
        m_groupId = groupId;
    }

    public long getToolId() {
        return m_toolId;
    }

    public void setToolId(long toolId) {
        m_toolId = toolId;
    }

    /** The offset of the limit price from the stop price; Double.MAX_VALUE when unset. */
    public double getLimitPriceOffset() {
        // Unset reads as Double.MAX_VALUE, not 0, so callers test for MAX_VALUE; a stored 0.25
        // reads back as 0.25.
        return (Double) valueOf(LimitPriceOffset.INSTANCE, Double.MAX_VALUE);
    }

    public void setLimitPriceOffset(double offset) {
        // The double is boxed to Double, the type the getter casts to.
        store(LimitPriceOffset.INSTANCE, offset);
    }

    /** The trailing amount in ticks; Integer.MAX_VALUE when unset. */
    public int getTrailingStopTicks() {
        // A value stored through setTrailingStopTicks is boxed as Integer, matching this cast.
        return (Integer) valueOf(TrailingStopTicks.INSTANCE, Integer.MAX_VALUE);
    }

    public void setTrailingStopTicks(int ticks) {
        store(TrailingStopTicks.INSTANCE, ticks);
    }

    /** The index of the combo leg filled first, negative for none; Integer.MAX_VALUE when unset. */
    public int getFirstFillLegIndex() {
        // A stored negative index reads back as stored; only a missing value gives
        // Integer.MAX_VALUE.
        return (Integer) valueOf(FirstFillLegIndex.INSTANCE, Integer.MAX_VALUE);
    }

    public void setFirstFillLegIndex(int index) {
        store(FirstFillLegIndex.INSTANCE, index);
    }

    public void setETradeOnly(boolean flag) {
        // These flag and cap setters use each attribute's TYPE prototype; the first call adds a
        // copy, later calls overwrite its value.
        store(ETradeOnly.TYPE, flag);
    }

    public void setFirmQuoteOnly(boolean flag) {
        store(FirmQuoteOnly.TYPE, flag);
    }

    public void setPreOpenReroute(boolean flag) {
        store(PreOpenReroute.TYPE, flag);
    }

    public void setFavorPriceImprovements(boolean flag) {
        store(FavorPriceImprovements.TYPE, flag);
    }

    public void setPostOnTop(boolean flag) {
        store(PostOnTop.TYPE, flag);
    }

    public void setNbboPriceCap(double cap) {
        // The cap is boxed to Double.
        store(NbboPriceCap.TYPE, cap);
    }

    /** The profit offset of a scale order; Double.MAX_VALUE when unset. */
    public double getProfitOffset() {
        return (Double) valueOf(ScaleProfitOffset.INSTANCE, Double.MAX_VALUE);
    }

    public boolean isAutoReset() {
        // Unset reads as false, so callers cannot tell an absent attribute from a stored false.
        return (Boolean) valueOf(ScaleAutoReset.INSTANCE, Boolean.FALSE);
    }

    public String getClearingAccount() {
        // Null when the set has no clearing account or it has no value.
        return (String) valueOf(ClearingAccount.INSTANCE, null);
    }

    /** Whether the order uses the default clearing account (has none of its own). */
    public boolean isClearingAccountDefault() {
        String account = getClearingAccount();
        // A null and an empty account both count as the default, so storing "" clears the order's
        // own account as far as this test goes.
        return account == null || account.isEmpty();
    }

    /** The offset of the combo second-leg conversion; Double.MAX_VALUE when unset. */
    public double getConvertLeg2ToMktOffset() {
        return (Double) valueOf(ConvertLeg2ToMktOffset.INSTANCE, Double.MAX_VALUE);
    }

    public void setConvertLeg2ToMktOffset(double offset) {
        store(ConvertLeg2ToMktOffset.INSTANCE, offset);
    }

    public boolean isDontLegInNext() {
        return (Boolean) valueOf(DontLeginNext.INSTANCE, Boolean.FALSE);
    }

    public void setDontLegInNext(boolean flag) {
        store(DontLeginNext.INSTANCE, flag);
    }

    /** The hedge leg's auxiliary price of a delta-neutral order; Double.MAX_VALUE when unset. */
    public double deltaNeutralAuxPrice() {
        return (Double) valueOf(DeltaNeutralAuxPrice.INSTANCE, Double.MAX_VALUE);
    }

    /** The order type of the hedge leg of a delta-neutral order; null when it has none. */
    public OrderType deltaNeutralOrderType() {
        // The hedge order type is kept as a name and turned into an OrderType by fromName on each
        // read.
        String code = (String) valueOf(DeltaNeutralOrderType.INSTANCE, null);
        return code == null ? null : OrderType.fromName(code);
    }

    /** Routes the order by the strategy, kept under its name. */
    public void setRoutingStrategy(RoutingStrategy strategy) {
        // Only the strategy's name is stored; a null strategy throws NullPointerException on
        // getName.
        store(RoutingStrategyAttribute.TYPE, strategy.getName());
    }

    public void setAccount(String account) {
        // Stored under OrderAccount; account() reads it back.
        store(OrderAccount.INSTANCE, account);
    }

    /** The account the order is placed for; null when unset. */
    public String account() {
        return (String) valueOf(OrderAccount.INSTANCE, null);
    }

    /** The duration of an order preset in extended entry; null when unset. */
    public String duration() {
        return (String) valueOf(Duration.INSTANCE, null);
    }

    public void setDuration(String duration) {
        store(Duration.INSTANCE, duration);
    }

    /** The trigger method of the order's stop; null when unset. */
    public FixTriggerMethod triggerMethod() {
        return (FixTriggerMethod) valueOf(TriggerMethod.INSTANCE, null);
    }

    public void setTriggerMethod(FixTriggerMethod method) {
        store(TriggerMethod.INSTANCE, method);
    }

    /** Whether the order was solicited; the default solicitation when unset. */
    public FixSolicitation solicitation() {
        // Unset reads as FixSolicitation.DEFAULT rather than null, so callers always get a
        // solicitation.
        return (FixSolicitation) valueOf(Solicitation.INSTANCE, FixSolicitation.DEFAULT);
    }

    public void setSolicitation(FixSolicitation solicitation) {
        store(Solicitation.INSTANCE, solicitation);
    }

    /** The commission policy the order is placed with; null when unset. */
    public FixCommissionPolicy commissionPolicy() {
        return (FixCommissionPolicy) valueOf(CommissionPolicy.INSTANCE, null);
    }

    public void setCommissionPolicy(FixCommissionPolicy policy) {
        store(CommissionPolicy.INSTANCE, policy);
    }

    /** The route the order preset gives its orders; null when unset. */
    public RouteOptions route() {
        return (RouteOptions) valueOf(Route.INSTANCE, null);
    }

    public void setRoute(RouteOptions route) {
        store(Route.INSTANCE, route);
    }

    /** Daily or annual volatility of a volatility order; null for other orders. */
    public VolType volType() {
        return (VolType) valueOf(VolatilityType.INSTANCE, null);
    }

    /** The order type a pegged order is based on; null when unset. */
    public OrderType getBaseOrderType() {
        // Unlike the delta-neutral order type, this one is stored as an OrderType object, not as a
        // name.
        return (OrderType) valueOf(BaseOrderType.INSTANCE, null);
    }

    /** The code of the belvalio.DisplayType the order's price is shown in; plain prices when unset. */
    public int getPriceDisplay() {
        // Holds an int code; unset reads as the code of DisplayType.NORMAL.
        return (Integer) valueOf(PriceDisplay.INSTANCE, DisplayType.NORMAL.getCode());
    }

    /** The price basis of a basis-point price; null when unset. */
    public String getPriceBasis() {
        return (String) valueOf(PriceBasis.INSTANCE, null);
    }

    private boolean flag(PresetFlag flag) {
        // Each PresetFlag constant is its own attribute under its own key; unset reads as false.
        return (Boolean) valueOf(flag, Boolean.FALSE);
    }

    // Each pair reads and writes one PresetFlag through flag and store; storing false keeps the
    // attribute in the set with value false, which reads the same as having none.
    public boolean isOptionTag() { return flag(PresetFlag.OPTION_TAG); }
    public void setOptionTag(boolean on) { store(PresetFlag.OPTION_TAG, on); }
    public boolean isHidden() { return flag(PresetFlag.HIDDEN); }
    public void setHidden(boolean on) { store(PresetFlag.HIDDEN, on); }
    public boolean isFlagBox() { return flag(PresetFlag.FLAG_BOX); }
    public void setFlagBox(boolean on) { store(PresetFlag.FLAG_BOX, on); }
    public boolean isPriceTag() { return flag(PresetFlag.PRICE_TAG); }
    public void setPriceTag(boolean on) { store(PresetFlag.PRICE_TAG, on); }
    public boolean isCancelTag() { return flag(PresetFlag.CANCEL_TAG); }
    public void setCancelTag(boolean on) { store(PresetFlag.CANCEL_TAG, on); }
    public boolean isPostOnly() { return flag(PresetFlag.POST_ONLY); }
    public void setPostOnly(boolean on) { store(PresetFlag.POST_ONLY, on); }
    public boolean isIndicative() { return flag(PresetFlag.INDICATIVE); }
    public void setIndicative(boolean on) { store(PresetFlag.INDICATIVE, on); }
    public boolean isExtraTag() { return flag(PresetFlag.EXTRA_TAG); }
    public void setExtraTag(boolean on) { store(PresetFlag.EXTRA_TAG, on); }

    public void setGroup(String group) {
        // The group is a name kept as an attribute, apart from the numeric group id field.
        store(OrderGroup.INSTANCE, group);
    }

    /** The contract id of the hedge instrument; 0 when none. */
    public int hedgeConid() {
        // Unset reads as 0, which the doc comment gives as no hedge instrument.
        return (Integer) valueOf(HedgeConid.INSTANCE, 0);
    }

    public void setHedgeConid(int conid) {
        store(HedgeConid.INSTANCE, conid);
    }

    public String hedgeParam() {
        // Null when no hedge parameter is stored.
        return (String) valueOf(HedgeParam.INSTANCE, null);
    }

    public boolean isMidpointHedge() {
        return (Boolean) valueOf(MidpointHedge.INSTANCE, Boolean.FALSE);
    }

    public void setMidpointHedge(boolean flag) {
        // Stored through the MidpointHedge prototype; unset reads as false.
        store(MidpointHedge.INSTANCE, flag);
    }

    public void clearHedgeOrderType(DeltaNeutralOrderType kind) {
        // The argument only supplies the key; the map's remove(Object) drops the attribute if
        // present.
        remove(kind.getKey());
    }

    public void clearHedgeAuxPrice(DeltaNeutralAuxPrice kind) {
        // Same as clearHedgeOrderType, for the hedge leg's auxiliary price.
        remove(kind.getKey());
    }

    /** The order's volatility, or null when it has none. */
    public Volatility getVolatility() {
        // Looked up by class name and returned as the attribute itself, not its value.
        return find(Volatility.class);
    }

    public void setVolatility(Volatility volatility) {
        // Adds the given object itself, replacing any volatility of the same key.
        add(volatility);
    }

    public void setReferencePrice(double price) {
        // Stored through the ReferencePrice prototype, copied on first use.
        store(ReferencePrice.INSTANCE, price);
    }

    /** The peg price; Double.MAX_VALUE when unset. */
    public double getPegPrice() {
        // Unset reads as Double.MAX_VALUE.
        return (Double) valueOf(PegPrice.INSTANCE, Double.MAX_VALUE);
    }

    public String getBasketTag() {
        // Null when no basket tag is stored.
        return (String) valueOf(BasketTag.INSTANCE, null);
    }

    public HedgingTypeEnum getHedgingType() {
        HedgingType type = find(HedgingType.class);
        // Reads the attribute found by class name and returns NONE when there is none, never null.
        return type == null ? HedgingTypeEnum.NONE : type.getHedgingType();
    }

    public void setHedgingType(HedgingTypeEnum type) {
        // The enum constant is stored as the value of a copy of the HedgingType prototype.
        store(HedgingType.INSTANCE, type);
    }

    /** A set with copies of the attributes. */
    public Attributes copy() {
        // The group and tool ids go to the new set as they are, since they are primitives.
        Attributes copy = new Attributes();
        copy.m_groupId = m_groupId;
        copy.m_toolId = m_toolId;
        // Each attribute is copied, so changing the copy leaves this set's attributes alone;
        // values() keeps the insertion order.
        for (Attribute a : values()) {
            copy.add(a.copy());
        }
        return copy;
    }
}
