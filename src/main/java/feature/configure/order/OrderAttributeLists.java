/*
 * Builds the two shared rule lists. The scale list holds one AttributeRule per well-known
 * attribute, four scale increment and offset attribute rules, and the shared field rules. The
 * exchange list holds the order-type comparators and sync rules. Each list is built on its first
 * getter call, sealed, kept in a static field, and returned on later calls. The rule objects are
 * single static instances, so a rule is the same object wherever it appears.
 */
package feature.configure.order;

import norrivio.Attributes;
import norrivio.attribs.orderdef.ScalePriceIncrementDefault;
import norrivio.attribs.orderdef.ScalePriceIncrementUnit;
import norrivio.attribs.orderdef.ScaleProfitOffsetDefault;
import norrivio.attribs.orderdef.ScaleProfitOffsetUnit;

import trader.common.tag.LabelKeys;

public final class OrderAttributeLists {
	private OrderAttributeLists() {
	}

	/**
	 * These rules go into the scale list. Their sequence there follows the add calls in
	 * getScaleAttributes, not the order of the field declarations; expiryRule, for example, is
	 * added near the end.
	 */
	private static OrderRule priceTypeRule = new PriceTypeRule(LabelKeys.PRICE_TYPE);

	private static OrderRule legendBox = new LegendBox(LabelKeys.LEGEND);

	private static OrderRule scaleFlagRule = new ScaleFlagRule(LabelKeys.SCALE_FLAG);

	private static OrderRule expiryRule = new ExpiryRule(LabelKeys.EXPIRY);

	private static OrderRule flagSyncRule = new FlagSyncRule(LabelKeys.FLAG_SYNC);

	private static OrderRule toggleSyncRule = new ToggleSyncRule(LabelKeys.TOGGLE_SYNC);

	private static OrderRule statusSyncRule = new StatusSyncRule(LabelKeys.STATUS_SYNC);

	private static OrderRule orderFlagField = new OrderFlagField(LabelKeys.ORDER_FLAG);

	private static OrderRule scaleSettingRule = new ScaleSettingRule(LabelKeys.SCALE_SETTING);
	private static OrderRule chartContext = new ChartContext(LabelKeys.CHART_CONTEXT);
	private static OrderRule offsetRule = new OffsetRule(LabelKeys.OFFSET);
	private static OrderRule sizeTypeRule = new SizeTypeRule(LabelKeys.SIZE_TYPE);
	private static OrderRule distanceRule = new DistanceRule(LabelKeys.DISTANCE);
	private static OrderRule runtimeFlags = new RuntimeFlags(LabelKeys.RUNTIME_FLAGS);
	private static OrderRule timeRule = new TimeRule(LabelKeys.TIME);
	private static OrderRule hiddenRule = new HiddenRule(LabelKeys.HIDDEN);
	private static OrderRule reserveRule = new ReserveRule(LabelKeys.RESERVE);
	private static OrderRule minimumRule = new MinimumRule(LabelKeys.MINIMUM);
	private static OrderRule rowFilter = new RowFilter(LabelKeys.ROW_FILTER);
	private static OrderRule directionComparator = new DirectionComparator(LabelKeys.DIRECTION);
	private static OrderRule adjustRule = new AdjustRule(LabelKeys.ADJUST);
	private static OrderRule triggerRule = new TriggerRule(LabelKeys.TRIGGER);
	private static OrderRule searchEntry = new SearchEntry(LabelKeys.SEARCH_ENTRY);
	private static OrderRule angularDirectionMap = new AngularDirectionMap(LabelKeys.ANGULAR_DIRECTION);
	private static OrderRule calendarEntry = new CalendarEntry(LabelKeys.CALENDAR_ENTRY);
	private static OrderRule sizeLinkRule = new SizeLinkRule(LabelKeys.SIZE_LINK);
	private static OrderRule exclusiveSyncRule = new ExclusiveSyncRule(LabelKeys.EXCLUSIVE_SYNC);
	private static OrderRule orderTypeSyncRule = new OrderTypeSyncRule(LabelKeys.ORDER_TYPE_SYNC);
	private static OrderRule orderBaseValueField = new OrderBaseValueField(LabelKeys.ORDER_BASE_VALUE);
	private static OrderRule exchangeHolderRule = new ExchangeHolderRule(LabelKeys.EXCHANGE_HOLDER);
	private static OrderRule algoOrderRule = new AlgoOrderRule(LabelKeys.ALGO_ORDER);

	private static OrderRule valueRule = new ValueRule(LabelKeys.VALUE);
	private static OrderRule typeRule = new TypeRule(LabelKeys.TYPE);
	private static OrderRule fieldRule = new FieldRule(LabelKeys.FIELD);
	/**
	 * The six comparators A to F all share one label key, so toString gives the same text for
	 * each, and only their classes tell them apart.
	 */
	private static OrderRule orderTypeComparatorA = new OrderTypeComparator(LabelKeys.ORDER_TYPE_COMPARISON);
	private static OrderRule orderTypeComparatorB = new RangeRule(LabelKeys.ORDER_TYPE_COMPARISON);
	private static OrderRule orderTypeComparatorC = new NameRule(LabelKeys.ORDER_TYPE_COMPARISON);
	private static OrderRule orderTypeComparatorD = new VolumeRule(LabelKeys.ORDER_TYPE_COMPARISON);
	private static OrderRule orderTypeComparatorE = new LotRule(LabelKeys.ORDER_TYPE_COMPARISON);
	private static OrderRule orderTypeComparatorF = new StepRule(LabelKeys.ORDER_TYPE_COMPARISON);

	/**
	 * These rules go into the exchange list and share one label key.
	 */
	private static OrderRule orderTypeSync = new OrderTypeSync(LabelKeys.ORDER_SYNC);
	private static OrderRule stopPriceSync = new StopPriceSync(LabelKeys.ORDER_SYNC);
	private static OrderRule limitPriceSync = new LimitPriceSync(LabelKeys.ORDER_SYNC);
	private static OrderRule trailingSync = new TrailingSync(LabelKeys.ORDER_SYNC);
	private static OrderRule adjustedTriggerPriceSync = new AdjustedTriggerPriceSync(LabelKeys.ORDER_SYNC);
	private static OrderRule adjustedStopPriceSync = new AdjustedStopPriceSync(LabelKeys.ORDER_SYNC);
	private static OrderRule calendarPanel = new CalendarPanel(LabelKeys.ORDER_SYNC);
	private static OrderRule adjustedOrderAttribHandler = new AdjustedOrderAttribHandler(LabelKeys.ORDER_SYNC);
	/**
	 * Only the scale list uses this rule, and it is the last one added there.
	 */
	private static OrderRule attachedOrderKeyAttribute = new AttachedOrderKeyAttribute(LabelKeys.ATTACHED_ORDER_KEY);

	/**
	 * These fields stay null until the matching getter builds the list.
	 */
	private static RuleList scaleRuleList;
	private static RuleList exchangeRuleList;

	/**
	 * @return the shared list of scale rules, built on first use
	 */
	public static RuleList getScaleAttributes() {
		// The list is built only once, while it is still null and the disabled switch is off. With
		// the switch on, the getter returns whatever is cached, which is null if the list was
		// never built.
		if (!OrderRule.disabled && scaleRuleList == null) {
			final RuleList result = new RuleList();
			// These AttributeRule objects are new on each build, unlike the shared rules below.
			// The finished list has WELL_KNOWN.length + 4 + 35 entries; with 10 well-known
			// attributes, for example, that makes 49.
			for (int i = 0; i < Attributes.WELL_KNOWN.length; i++) {
				result.add(new AttributeRule(Attributes.WELL_KNOWN[i]));
				if (OrderRule.disabled) {
					break;
				}
			}

			// These four attribute rules come from singleton instances rather than from
			// WELL_KNOWN, and they follow the well-known ones.
			result.add(new AttributeRule(ScalePriceIncrementDefault.INSTANCE));

			result.add(new AttributeRule(ScalePriceIncrementUnit.INSTANCE));

			result.add(new AttributeRule(ScaleProfitOffsetDefault.INSTANCE));

			result.add(new AttributeRule(ScaleProfitOffsetUnit.INSTANCE));

			result.add(priceTypeRule);

			result.add(legendBox);

			result.add(scaleFlagRule);

			result.add(toggleSyncRule);

			result.add(orderFlagField);

			result.add(statusSyncRule);

			result.add(flagSyncRule);

			result.add(scaleSettingRule);

			result.add(chartContext);

			result.add(offsetRule);

			result.add(sizeTypeRule);

			result.add(distanceRule);

			result.add(runtimeFlags);

			result.add(timeRule);

			result.add(hiddenRule);

			result.add(reserveRule);

			result.add(minimumRule);

			result.add(rowFilter);

			result.add(directionComparator);

			result.add(adjustRule);

			result.add(triggerRule);

			result.add(expiryRule);

			result.add(searchEntry);

			result.add(angularDirectionMap);

			result.add(calendarEntry);

			result.add(sizeLinkRule);

			result.add(exclusiveSyncRule);

			result.add(orderTypeSyncRule);

			result.add(orderBaseValueField);

			// exchangeHolderRule and algoOrderRule belong to this scale list, not to the exchange
			// list.
			result.add(exchangeHolderRule);

			result.add(algoOrderRule);

			result.add(valueRule);

			result.add(typeRule);

			result.add(fieldRule);

			result.add(attachedOrderKeyAttribute);

			// The list is sealed before it is stored, so the cached list is always the sealed one.
			result.seal();
			scaleRuleList = result;
		}

		return scaleRuleList;
	}

	/**
	 * @return the shared list of exchange rules, built on first use
	 */
	public static RuleList getExchangeAttributes() {
		// This uses the same one-time, switch-gated build as getScaleAttributes. The result holds
		// 14 rules.
		if (!OrderRule.disabled && exchangeRuleList == null) {
			final RuleList result = new RuleList();

			// The six comparators come first and the eight ORDER_SYNC rules follow them.
			result.add(orderTypeComparatorA);
			result.add(orderTypeComparatorB);
			result.add(orderTypeComparatorC);
			result.add(orderTypeComparatorD);
			result.add(orderTypeComparatorE);
			result.add(orderTypeComparatorF);
			result.add(orderTypeSync);
			result.add(stopPriceSync);
			result.add(limitPriceSync);
			result.add(trailingSync);
			result.add(adjustedTriggerPriceSync);
			result.add(adjustedStopPriceSync);
			result.add(calendarPanel);
			result.add(adjustedOrderAttribHandler);

			result.seal();
			exchangeRuleList = result;
		}

		return exchangeRuleList;
	}
}
