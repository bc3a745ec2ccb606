/*
 * Holds one OdField per preset field, all final, so a visibility changes only through its marks.
 * The copy constructor builds fresh OdField objects from the source's current values, so later
 * changes to either object don't reach the other. Two aggregate checks report whether the scale
 * group or the adjusted stop group has any field shown.
 */
package belvalio;

/**
 * Which fields of an order preset its editors show. Each field carries an {@link OdField} mark;
 * a new visibility copies the marks of another one, or, given none, starts with every field shown
 * (a new order shows all its fields).
 */
public class OdVisibility {
    /**
     * Each mark object lives as long as this visibility; callers change it in place through the
     * accessors below rather than replacing it.
     */
    private final OdField m_triggerMethod;
    private final OdField m_solicitation;
    private final OdField m_route;
    private final OdField m_commission;
    private final OdField m_origin;
    private final OdField m_sendFlag;
    private final OdField m_optionTag;
    private final OdField m_hidden;
    private final OdField m_flagBox;
    private final OdField m_account;
    private final OdField m_duration;
    private final OdField m_priceTag;
    private final OdField m_cancelTag;
    private final OdField m_postOnly;
    private final OdField m_indicative;
    private final OdField m_extraTag;
    private final OdField m_flagTag;
    private final OdField m_ocaGroup;
    private final OdField m_orderType;
    private final OdField m_priceType;
    /**
     * scaleLimit, scaleStep and scaleEnd are the three marks that isScaleVisible combines.
     */
    private final OdField m_targetRelative;
    private final OdField m_scaleLimit;
    private final OdField m_scaleStep;
    private final OdField m_scaleEnd;
    private final OdField m_firstOption;
    private final OdField m_secondOption;
    private final OdField m_thirdOption;
    private final OdField m_fourthOption;
    private final OdField m_tagOption;
    private final OdField m_quantity;
    private final OdField m_autoStopType;
    private final OdField m_limitPrice;
    private final OdField m_stopLimitPrice;
    private final OdField m_trailingAmount;
    /**
     * These four adjusted marks are the ones that isAdvancedVisible combines.
     */
    private final OdField m_adjustedTriggerPrice;
    private final OdField m_adjustedStopPrice;
    private final OdField m_adjustedStopLimitPrice;
    private final OdField m_adjustedTrailingAmount;

    /**
     * A null source gives true for every mark. Otherwise each mark takes the source's value at
     * this moment: a source whose route mark is false gives a new route mark that is false. A
     * later markUsed on either object leaves the other unchanged.
     */
    public OdVisibility(OdVisibility source) {
        // Every final field must be assigned in this constructor, so a new field needs its own
        // line here, reading the matching accessor of the source. Reading the wrong accessor would
        // copy another field's mark without any error.
        m_triggerMethod = new OdField(source == null || source.triggerMethod().isVisible());
        m_solicitation = new OdField(source == null || source.solicitation().isVisible());
        m_route = new OdField(source == null || source.route().isVisible());
        m_commission = new OdField(source == null || source.commission().isVisible());
        m_origin = new OdField(source == null || source.origin().isVisible());
        m_sendFlag = new OdField(source == null || source.sendFlag().isVisible());
        m_optionTag = new OdField(source == null || source.optionTag().isVisible());
        m_hidden = new OdField(source == null || source.hidden().isVisible());
        m_flagBox = new OdField(source == null || source.flagBox().isVisible());
        m_account = new OdField(source == null || source.account().isVisible());
        m_duration = new OdField(source == null || source.duration().isVisible());
        m_priceTag = new OdField(source == null || source.priceTag().isVisible());
        m_cancelTag = new OdField(source == null || source.cancelTag().isVisible());
        m_postOnly = new OdField(source == null || source.postOnly().isVisible());
        m_indicative = new OdField(source == null || source.indicative().isVisible());
        m_extraTag = new OdField(source == null || source.extraTag().isVisible());
        m_flagTag = new OdField(source == null || source.flagTag().isVisible());
        m_ocaGroup = new OdField(source == null || source.ocaGroup().isVisible());
        m_orderType = new OdField(source == null || source.orderType().isVisible());
        m_priceType = new OdField(source == null || source.priceType().isVisible());
        m_targetRelative = new OdField(source == null || source.targetRelative().isVisible());
        m_scaleLimit = new OdField(source == null || source.scaleLimit().isVisible());
        m_scaleStep = new OdField(source == null || source.scaleStep().isVisible());
        m_scaleEnd = new OdField(source == null || source.scaleEnd().isVisible());
        m_firstOption = new OdField(source == null || source.firstOption().isVisible());
        m_secondOption = new OdField(source == null || source.secondOption().isVisible());
        m_thirdOption = new OdField(source == null || source.thirdOption().isVisible());
        m_fourthOption = new OdField(source == null || source.fourthOption().isVisible());
        // From here on the source is read through the get-prefixed accessors, which return the
        // same kind of mark as the unprefixed ones.
        m_tagOption = new OdField(source == null || source.getTagOption().isVisible());
        m_quantity = new OdField(source == null || source.getQuantity().isVisible());
        m_autoStopType = new OdField(source == null || source.getAutoStopType().isVisible());
        m_limitPrice = new OdField(source == null || source.getLimitPrice().isVisible());
        m_stopLimitPrice = new OdField(source == null || source.getStopLimitPrice().isVisible());
        m_trailingAmount = new OdField(source == null || source.getTrailingAmount().isVisible());
        m_adjustedTriggerPrice = new OdField(source == null || source.getAdjustedTriggerPrice().isVisible());
        m_adjustedStopPrice = new OdField(source == null || source.getAdjustedStopPrice().isVisible());
        m_adjustedStopLimitPrice = new OdField(source == null || source.getAdjustedStopLimitPrice().isVisible());
        // Assignment order does not matter, because each line reads only the source and never a
        // field of this object.
        m_adjustedTrailingAmount = new OdField(source == null || source.getAdjustedTrailingAmount().isVisible());
    }

    /**
     * The accessors return the held mark, not a copy, so marking a field through them changes this
     * visibility.
     */
    public OdField triggerMethod() {
        return m_triggerMethod;
    }

    public OdField solicitation() {
        return m_solicitation;
    }

    public OdField route() {
        return m_route;
    }

    public OdField commission() {
        return m_commission;
    }

    public OdField origin() {
        return m_origin;
    }

    public OdField sendFlag() {
        return m_sendFlag;
    }

    public OdField optionTag() {
        return m_optionTag;
    }

    public OdField hidden() {
        return m_hidden;
    }

    public OdField flagBox() {
        return m_flagBox;
    }

    public OdField account() {
        return m_account;
    }

    public OdField duration() {
        return m_duration;
    }

    public OdField priceTag() {
        return m_priceTag;
    }

    public OdField cancelTag() {
        return m_cancelTag;
    }

    public OdField postOnly() {
        return m_postOnly;
    }

    public OdField indicative() {
        return m_indicative;
    }

    public OdField extraTag() {
        return m_extraTag;
    }

    public OdField flagTag() {
        return m_flagTag;
    }

    public OdField ocaGroup() {
        return m_ocaGroup;
    }

    public OdField orderType() {
        return m_orderType;
    }

    public OdField priceType() {
        return m_priceType;
    }

    public OdField targetRelative() {
        return m_targetRelative;
    }

    public OdField scaleLimit() {
        return m_scaleLimit;
    }

    public OdField scaleStep() {
        return m_scaleStep;
    }

    public OdField scaleEnd() {
        return m_scaleEnd;
    }

    public OdField firstOption() {
        return m_firstOption;
    }

    public OdField secondOption() {
        return m_secondOption;
    }

    public OdField thirdOption() {
        return m_thirdOption;
    }

    public OdField fourthOption() {
        return m_fourthOption;
    }

    /**
     * These also return the held marks; the get prefix is their only difference from the accessors
     * above.
     */
    public OdField getTagOption() {
        return m_tagOption;
    }

    public OdField getQuantity() {
        return m_quantity;
    }

    public OdField getAutoStopType() {
        return m_autoStopType;
    }

    public OdField getLimitPrice() {
        return m_limitPrice;
    }

    public OdField getStopLimitPrice() {
        return m_stopLimitPrice;
    }

    public OdField getTrailingAmount() {
        return m_trailingAmount;
    }

    public OdField getAdjustedTriggerPrice() {
        return m_adjustedTriggerPrice;
    }

    public OdField getAdjustedStopPrice() {
        return m_adjustedStopPrice;
    }

    public OdField getAdjustedStopLimitPrice() {
        return m_adjustedStopLimitPrice;
    }

    public OdField getAdjustedTrailingAmount() {
        return m_adjustedTrailingAmount;
    }

    /** @return whether any of the scale fields is shown */
    public boolean isScaleVisible() {
        // True when at least one of the three marks is shown. With scaleLimit and scaleStep false
        // and scaleEnd true, the result is still true. A visibility made from null always gives
        // true, since all its marks start true and none can be cleared.
        return m_scaleLimit.isVisible() || m_scaleStep.isVisible() || m_scaleEnd.isVisible();
    }

    /** @return whether any of the adjusted stop fields is shown */
    public boolean isAdvancedVisible() {
        // False only when all four adjusted marks are false; any single shown mark, e.g. the
        // adjusted trailing amount alone, makes the group count as shown.
        return m_adjustedTriggerPrice.isVisible() || m_adjustedStopPrice.isVisible()
                || m_adjustedStopLimitPrice.isVisible() || m_adjustedTrailingAmount.isVisible();
    }
}
