/*
 * Stores one preset as plain fields with getters and setters, plus nested holders (scale, order,
 * options, size rule, field states) made at construction so none starts null. The configuration's
 * preset rules read and copy values through extra accessors. Some of those values live in a
 * key-to-value map that set() fills and value() reads back as immutable entries. Amount and limit
 * offset start at their type's maximum, and parseQuantity rejects a result equal to
 * Double.MAX_VALUE.
 */
package belvalio;

import jclient.InvalidInputException;

import jfix.SecType;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import norrivio.Attributes;
import norrivio.attribs.Clearing;

import syvivio.OrderType;

/**
 * An order preset: the values a new order of one security type starts with (size, order type,
 * time in force, clearing...), and the flags the preset pages show.
 */
public class OrderDefault implements DontObfuscate {
    /** What the preset's size is given in. */
    public enum DefaultQuantityType {
        Shares,
        Amount,
        AllAvailableSize
    }

    /**
     * Null unless set by the constructor or setSecType; getSecTypes turns null into an empty array
     * and secTypeName into null.
     */
    private SecType m_secType;
    private boolean m_firstFlag;
    private boolean m_secondFlag;
    private boolean m_thirdFlag;
    private boolean m_fourthFlag;
    private boolean m_flagCleared;
    private boolean m_sendFlag;
    private boolean m_forAllTypes;
    private boolean m_newOrder;
    private boolean m_explicit;
    private boolean m_forced;
    private boolean m_fixed;
    private boolean m_locked;
    private boolean m_quantityLocked;
    /**
     * Starts true, unlike the other flags, as does m_amountVisible.
     */
    private boolean m_limitOffsetAllowed = true;
    private boolean m_amountVisible = true;
    private int m_shares;
    /**
     * Amount and limit offset start at MAX_VALUE, not zero, so an untouched preset returns that
     * maximum from getAmount and getLimitOffset.
     */
    private double m_amount = Double.MAX_VALUE;
    private int m_limitOffset = Integer.MAX_VALUE;
    private int m_quantity;
    /**
     * Defaults to Shares, so a preset that never sets a type reads its size as a share count.
     */
    private DefaultQuantityType m_quantityType = DefaultQuantityType.Shares;
    /**
     * Saved as a name; getOrderType maps it to an OrderType on each call.
     */
    private String m_orderType;
    private String m_tif;
    private String m_orderKey;
    private String m_clearingAccount;
    private Clearing m_clearing;
    private int m_origin;
    private String m_name;
    private String m_displayName;
    private boolean m_selected;
    private final Attributes m_attributes = new Attributes();
    /**
     * Made from null, so every field of a new preset starts shown. The field is final, so the
     * object changes only through its marks.
     */
    private final OdVisibility m_visibility = new OdVisibility(null);
    private AttachedOrderData2 m_attachedOrderData = new AttachedOrderData2();

    private ScaleSettings m_scaleSettings = new ScaleSettings();
    private OrderSettings m_orderSettings = new OrderSettings();
    private Options m_options = new Options();

    /**
     * Leaves the security type null, so getSecTypes returns an empty array and secTypeName returns
     * null until setSecType is called.
     */
    public OrderDefault() {
    }

    /** A preset of the security type. */
    public OrderDefault(SecType secType) {
        m_secType = secType;
    }

    /** The scale order settings: the sizes of the first component and of each later one. */
    public ScaleSettings getScaleSettings() {
        return m_scaleSettings;
    }

    /** How orders made from the preset start: inactive or not, and the face value of bond sizes. */
    public OrderSettings getOrderSettings() {
        return m_orderSettings;
    }

    /** The preset's options: order messages shown, attached orders excluded. */
    public Options getOptions() {
        return m_options;
    }

    // The values the preset rules of the configuration (feature.configure.order) compare and copy
    // from one preset to another.
    private norrivio.algo.AlgoAttribute m_algo = new norrivio.algo.AlgoAttribute("algo", String.class); // guess: the algo strategy name
    private String m_exchangeHolder;
    private boolean m_flag;
    private boolean m_flagValue;
    private boolean m_scaleFlag;
    private int m_statusValue;
    private jfix.OCAType m_ocaType = jfix.OCAType.DEFAULT;
    /** The values copied whole by set(value): exclusive, toggle and size link values, by key. */
    private java.util.Map<String, Object> m_values = new java.util.HashMap<>();
    private FieldStates m_fieldStates = new FieldStates();

    /**
     * One-line accessors for the preset rules; each reads or writes its own field with no checks.
     */
    public norrivio.algo.AlgoAttribute getAlgo() { return m_algo; }
    public String getExchangeHolder() { return m_exchangeHolder; }
    public void setExchangeHolder(String exchange) { m_exchangeHolder = exchange; }
    public boolean getFlag() { return m_flag; }
    public void setFlag(boolean flag) { m_flag = flag; }
    public boolean getFlagValue() { return m_flagValue; }
    public void setFlagValue(boolean flagValue) { m_flagValue = flagValue; }
    public boolean getScaleFlag() { return m_scaleFlag; }
    public void setScaleFlag(boolean scaleFlag) { m_scaleFlag = scaleFlag; }
    /**
     * Returns the same object as getScaleSettings. setScaleSetting replaces it, so a result taken
     * earlier from either getter no longer belongs to this preset.
     */
    public ScaleSettings getScaleSetting() { return m_scaleSettings; }
    public void setScaleSetting(ScaleSettings settings) { m_scaleSettings = settings; }
    public int getStatusValue() { return m_statusValue; }
    public void setStatusValue(int statusValue) { m_statusValue = statusValue; }
    public jfix.OCAType ocaType() { return m_ocaType; }
    public void setOcaType(jfix.OCAType ocaType) { m_ocaType = ocaType; }

    /**
     * Builds a fresh immutable entry on each call. A key never stored gives an entry with a null
     * value rather than a null entry, so it can be passed straight to another preset's set().
     */
    private java.util.Map.Entry<String, Object> value(String key) {
        return new java.util.AbstractMap.SimpleImmutableEntry<>(key, m_values.get(key));
    }

    /**
     * The three getters use fixed keys. After set() with the pair (toggle, true), getToggleValue
     * returns (toggle, true), and passing that entry to another preset's set() copies the value
     * there.
     */
    public java.util.Map.Entry<String, Object> getExclusiveValue() { return value("exclusive"); }
    public java.util.Map.Entry<String, Object> getToggleValue() { return value("toggle"); }
    public java.util.Map.Entry<String, Object> getSizeValue() { return value("size"); }
    /** A preset value of the configuration's order rules (feature.configure.order), by key; stored with set(value). */
    public java.util.Map.Entry<String, Object> getValue(String key) { return value(key); }
    public void setTif(String tif) { m_tif = tif; }
    public String getOrderTypeName() { return m_orderType; }
    public void setOrderTypeName(String orderType) { m_orderType = orderType; }
    public void setDisplayName(String displayName) { m_displayName = displayName; }

    /** Takes a value another preset gave (getExclusiveValue, getToggleValue, getSizeValue). */
    public void set(java.util.Map.Entry<String, Object> value) {
        // Replaces any earlier value under the same key, and a null value is stored as is. A null
        // entry throws NullPointerException from getKey.
        m_values.put(value.getKey(), value.getValue());
    }

    /** @return the key of the attached order type; empty when the preset attaches none */
    public String getAttachmentInfo() {
        return m_attachedOrderData.getTypeKey();
    }

    private SizeRule m_sizeRule = new SizeRule();

    /** The size the preset gives orders, in the units of the size scale of the panel. */
    public SizeRule getSizeRule() { return m_sizeRule; }

    public static class SizeRule implements DontObfuscate {
        private double m_value;

        public double getValue() { return m_value; }
        public void setValue(double value) { m_value = value; }
    }

    /** Whether the fields of the order panel the preset fills are in force. */
    public FieldStates getFieldStates() { return m_fieldStates; }

    /** The size fields' state, that the trailing amount follows. */
    public FieldState getSizeRules() { return m_fieldStates.m_size; }

    /** Whether one field of the preset is in force: it is until switched off, and again once its value is set (reset). */
    public static class FieldState implements DontObfuscate {
        /**
         * Starts true, so every field of a new preset is in force. isEnabled and isActive read the
         * same flag, and reset has the same effect as setEnabled(true).
         */
        private boolean m_enabled = true;

        public boolean isEnabled() { return m_enabled; }
        public boolean isActive() { return m_enabled; }
        public void setEnabled(boolean enabled) { m_enabled = enabled; }
        public void reset() { m_enabled = true; }
    }

    /**
     * Each state is its own object made at construction, so switching one off leaves the others in
     * force. Three of the four are exposed here; the size state is reached through
     * OrderDefault.getSizeRules.
     */
    public static class FieldStates implements DontObfuscate {
        private FieldState m_limitOffset = new FieldState();
        private FieldState m_limitPriceOffset = new FieldState();
        private FieldState m_trailingStop = new FieldState();
        private FieldState m_size = new FieldState();

        public FieldState limitOffset() { return m_limitOffset; }
        public FieldState limitPriceOffset() { return m_limitPriceOffset; }
        public FieldState trailingStop() { return m_trailingStop; }
    }

    public static class ScaleSettings implements DontObfuscate {
        private int m_initialValue;
        private int m_subsequentValue;

        public int getInitialValue() { return m_initialValue; }
        public void setInitialValue(int value) { m_initialValue = value; }
        public int getSubsequentValue() { return m_subsequentValue; }
        public void setSubsequentValue(int value) { m_subsequentValue = value; }
    }

    public static class OrderSettings implements DontObfuscate {
        private boolean m_inactive;
        private int m_faceValue;

        /** Whether orders made from the preset start inactive (not transmitted). */
        public boolean isInactive() { return m_inactive; }
        public int getFaceValue() { return m_faceValue; }
        public void setFaceValue(int faceValue) { m_faceValue = faceValue; }
    }

    public static class Options implements DontObfuscate {
        /**
         * Messages start on and attached orders start allowed.
         */
        private boolean m_messages = true;
        private boolean m_excludesAttachedOrders;

        /** Whether the order messages (confirmations) of the preset are shown. */
        public boolean isMessages() { return m_messages; }
        /** Whether orders made from the preset take no attached orders. */
        public boolean excludesAttachedOrders() { return m_excludesAttachedOrders; }
    }

    public SecType getSecType() {
        return m_secType;
    }

    public SecType secType() {
        return m_secType;
    }

    public void setSecType(SecType secType) {
        m_secType = secType;
    }

    /** @return the keys of the security types the preset applies to (its one type) */
    public String[] getSecTypes() {
        // Wraps the single type in an array, e.g. a preset of one type gives a one-element array
        // holding that type's key(). A preset with no type gives an empty array, never null.
        return m_secType == null ? new String[0] : new String[] { m_secType.key() };
    }

    /**
     * Reads a size the user typed or picked (grouping commas allowed).
     *
     * @throws InvalidInputException when the text is no number above zero
     */
    public static double parseQuantity(String text) throws InvalidInputException {
        // Null text is mapped to Double.MAX_VALUE so it fails the check below. A text read as 0 or
        // -3 also throws, since the size must be above zero. A text read as 2.5 is returned,
        // because fractions are not rejected.
        double quantity = text == null ? Double.MAX_VALUE : ArrayUtils.parseDouble(text);
        if (quantity == Double.MAX_VALUE || quantity <= 0) {
            throw new InvalidInputException("Invalid size: " + text);
        }
        return quantity;
    }

    /** @return the preset size as text */
    public String getSharesText() {
        // The text of the integer share count, so an untouched preset gives "0".
        return String.valueOf(m_shares);
    }

    public boolean isFirstFlag() {
        return m_firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        m_firstFlag = firstFlag;
    }

    public boolean isSecondFlag() {
        return m_secondFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        m_secondFlag = secondFlag;
    }

    public boolean isThirdFlag() {
        return m_thirdFlag;
    }

    public void setThirdFlag(boolean thirdFlag) {
        m_thirdFlag = thirdFlag;
    }

    public boolean isFourthFlag() {
        return m_fourthFlag;
    }

    public void setFourthFlag(boolean fourthFlag) {
        m_fourthFlag = fourthFlag;
    }

    public boolean isFlagCleared() {
        return m_flagCleared;
    }

    public void setFlagCleared(boolean flagCleared) {
        m_flagCleared = flagCleared;
    }

    public boolean isSendFlag() {
        return m_sendFlag;
    }

    public void setSendFlag(boolean sendFlag) {
        m_sendFlag = sendFlag;
    }

    public boolean isForAllTypes() {
        return m_forAllTypes;
    }

    public boolean isNewOrder() {
        return m_newOrder;
    }

    public boolean isExplicit() {
        return m_explicit;
    }

    public boolean isForced() {
        return m_forced;
    }

    public boolean isFixed() {
        return m_fixed;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public boolean isQuantityLocked() {
        return m_quantityLocked;
    }

    public boolean isLimitOffsetAllowed() {
        return m_limitOffsetAllowed;
    }

    public boolean isAmountVisible() {
        return m_amountVisible;
    }

    public int getShares() {
        return m_shares;
    }

    public void setShares(int shares) {
        m_shares = shares;
    }

    public double getAmount() {
        return m_amount;
    }

    public void setAmount(double amount) {
        m_amount = amount;
    }

    public int getLimitOffset() {
        return m_limitOffset;
    }

    public void setLimitOffset(int limitOffset) {
        m_limitOffset = limitOffset;
    }

    /**
     * Separate from getShares: setting one never changes the other.
     */
    public int getQuantity() {
        return m_quantity;
    }

    public void setQuantity(int quantity) {
        m_quantity = quantity;
    }

    public DefaultQuantityType getQuantityType() {
        return m_quantityType;
    }

    public void setQuantityType(DefaultQuantityType quantityType) {
        m_quantityType = quantityType;
    }

    /**
     * @return the order type the preset gives new orders, looked up by the name saved for it
     *         (OrderType.fromName); market when it sets none (a null name gives MARKET)
     */
    public OrderType getOrderType() {
        // Names that are zero-length or only spaces are turned into null before the lookup, so
        // they give the same type as no name at all. Any other name is passed to fromName
        // untrimmed.
        return OrderType.fromName(m_orderType == null || m_orderType.trim().isEmpty() ? null : m_orderType);
    }

    public String getTif() {
        return m_tif;
    }

    public String getOrderKey() {
        return m_orderKey;
    }

    public String getClearingAccount() {
        return m_clearingAccount;
    }

    public void setClearingAccount(String clearingAccount) {
        m_clearingAccount = clearingAccount;
    }

    public Clearing getClearing() {
        return m_clearing;
    }

    public void setClearing(Clearing clearing) {
        m_clearing = clearing;
    }

    public int origin() {
        return m_origin;
    }

    public void setOrigin(int origin) {
        m_origin = origin;
    }

    /** @return the order attributes the preset gives a new order (offsets, leg options...) */
    /** @return the account the preset's orders go to (its attributes' account); null when none is set */
    public String getAccount() {
        return getAttributes().account();
    }

    /**
     * getAttributes and attributes return the same final object, so edits made through either show
     * up in getAccount.
     */
    public Attributes getAttributes() {
        return m_attributes;
    }

    public Attributes attributes() {
        return m_attributes;
    }

    /** @return the preset's attached-order settings */
    public AttachedOrderData2 getAttachedOrderData() {
        return m_attachedOrderData;
    }

    /**
     * getAttachedOrderData, getAttachedOrderSupport and getAttachedOrder all return the same
     * object, the last two through its IAttachedOrderSupport view.
     */
    public IAttachedOrderSupport getAttachedOrderSupport() {
        return m_attachedOrderData;
    }

    public IAttachedOrderSupport getAttachedOrder() {
        return m_attachedOrderData;
    }

    /** @return the key of the preset's attached order type */
    public String getAttachedTypeKey() {
        return m_attachedOrderData.getTypeKey();
    }

    /** @return which of the preset's fields the editors show */
    public OdVisibility getVisibility() {
        // Both getters return the one final visibility, so marks set through either are seen
        // through the other.
        return m_visibility;
    }

    public OdVisibility visibility() {
        return m_visibility;
    }

    /** @return the name the preset was saved under; null for an unnamed preset */
    public String getName() {
        return m_name;
    }

    /** @return true for a preset saved under a name of its own */
    public boolean isNamed() {
        // A null name and a name of length zero both count as unnamed, while a name made only of
        // spaces counts as named.
        return m_name != null && !m_name.isEmpty();
    }

    /** @return true while the preset is the one picked in its list */
    public boolean isSelected() {
        return m_selected;
    }

    public void setSelected(boolean selected) {
        m_selected = selected;
    }

    /** @return the name shown for the preset in lists */
    public String getDisplayName() {
        return m_displayName;
    }

    /** @return the code of the preset's security type, as SecType.fromName reads it */
    public String secTypeName() {
        // Uses toString rather than key(), unlike getSecTypes, so the two are not interchangeable
        // unless SecType's toString and key agree.
        return m_secType == null ? null : m_secType.toString();
    }
}
