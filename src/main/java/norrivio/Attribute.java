/*
 * Base of order attributes, holding display metadata and a typed value. Questions about an order
 * are answered by looking up the attribute of the same class in the model's Attributes set by
 * getKey. Subclasses override isApplicable, getDefaultValue and formatValue, and most checks and
 * display methods route through these. copy relies on Object.clone, so copies are shallow and
 * share the value object.
 */
package norrivio;

import java.io.Serializable;

import jclient.SelectionModel;

import jmarketrules.FilterOptions;

import syvivio.OrderInfo;


/**
 * One order attribute: an id, the group, icon and label it is shown with, and a value of type T.
 * An order's attributes are kept in an Attributes set under their key, one attribute per class.
 */
public abstract class Attribute<T> implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    /** Separator between the values an attribute appends to an order message. */
    protected static final String separator = ";";

    private int m_id;
    private Object m_group;
    private Object m_icon;
    /**
     * Starts at -1, and m_tag starts empty, so the id-only constructors give an unordered
     * attribute that isExportable reports as not exported.
     */
    private int m_index = -1;
    private String m_tag = "";
    private Object m_label;
    private T m_value;
    private boolean m_readOnly;
    private boolean m_hidden;

    protected Attribute() {
    }

    protected Attribute(int id) {
        m_id = id;
    }

    /**
     * @param id the attribute id
     * @param group the attribute group it is listed under
     * @param icon the icon shown beside it
     * @param index its position in its group, -1 when unordered
     * @param tag the tag it is written under, empty when none
     * @param label the label key of its name
     */
    protected Attribute(int id, Object group, Object icon, int index, String tag, Object label) {
        m_id = id;
        m_group = group;
        m_icon = icon;
        m_index = index;
        m_tag = tag;
        m_label = label;
    }

    /**
     * As the six-argument constructor; hidden attributes are kept with the order but not shown or
     * exported.
     */
    protected Attribute(int id, Object group, Object icon, int index, boolean hidden, String tag, Object label) {
        this(id, group, icon, index, tag, label);
        m_hidden = hidden;
    }

    public int getId() {
        return m_id;
    }

    /** The key an attribute set keeps it under: its class name, so one attribute per class. */
    public String getKey() {
        // The key is the runtime class name, so all instances of one subclass share a key and a
        // set keeps at most one of them; a further subclass gets its own key.
        return getClass().getName();
    }

    public Object getGroup() {
        return m_group;
    }

    /** The feature the attribute's icon stands for, or null when its icon is none. */
    public feature.selector.Feature getFeature() {
        return m_icon instanceof feature.selector.Feature ? (feature.selector.Feature) m_icon : null;
    }

    public Object getIcon() {
        return m_icon;
    }

    public int getIndex() {
        return m_index;
    }

    public String getTag() {
        return m_tag;
    }

    public Object getLabel() {
        return m_label;
    }

    /** The text shown beside the value: the label, or the key when there is none. */
    public String getDisplayTag() {
        // With a null label, the fully qualified class name is shown.
        return m_label != null ? m_label.toString() : getKey();
    }

    public T getValue() {
        return m_value;
    }

    public void setValue(T value) {
        m_value = value;
    }

    public boolean hasValue() {
        return m_value != null;
    }

    /** The attribute of this kind on the order of the model, or null. */
    @SuppressWarnings("unchecked")
    private Attribute<T> findIn(SelectionModel model) {
        Attributes attributes = model.getAttributes();
        // The lookup goes by this attribute's key, not identity, so any instance of the same class
        // finds the order's attribute. A null set or a missing entry gives null.
        return attributes == null ? null : (Attribute<T>) attributes.get(getKey());
    }

    /** Whether the order of the model has a value for this attribute. */
    public boolean hasValue(SelectionModel model) {
        Attribute<T> a = findIn(model);
        return a != null && a.hasValue();
    }

    /** The value of this attribute on the order of the model, as text; null when it has none. */
    public String getValue(SelectionModel model) {
        Attribute<T> a = findIn(model);
        // The text comes from the found attribute's format, so it shows the order's value, not
        // this instance's.
        return a == null || !a.hasValue() ? null : a.format();
    }

    public boolean isHidden() {
        return m_hidden;
    }

    /** Whether the attribute is written when orders are exported: when it has a tag to go under. */
    public boolean isExportable() {
        // A null tag, possible through the six-argument constructor, also counts as not
        // exportable.
        return m_tag != null && !m_tag.isEmpty();
    }

    /** The value a new order gets; none unless a subclass has one. */
    public T getDefaultValue() {
        return null;
    }

    public boolean isDefault() {
        T d = getDefaultValue();
        // With no default and no value, the result is true; a value of 5 against a default of 5 is
        // compared with equals and counts as default.
        return m_value == null ? d == null : m_value.equals(d);
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        m_readOnly = readOnly;
    }

    /** Whether the attribute applies to the order of the model; every order by default. */
    public boolean isApplicable(SelectionModel model) {
        return true;
    }

    /** Whether the attribute takes part in the pegged order of the model; when it applies. */
    public boolean isPeggedEligible(SelectionModel model, Attributes attributes, OrderInfo info) {
        return isApplicable(model);
    }

    /** Whether the pegged order still waits for this attribute: eligible, and no value yet. */
    public boolean isPeggedPending(SelectionModel model, Attributes attributes, OrderInfo info) {
        // Pending and filled never both hold: each needs eligibility, then they split on whether
        // the given set has a value, and an ineligible attribute is neither.
        return isPeggedEligible(model, attributes, info) && !hasValueIn(attributes);
    }

    /** Whether the pegged order has this attribute filled in: eligible, and a value given. */
    public boolean isPeggedFilled(SelectionModel model, Attributes attributes, OrderInfo info) {
        return isPeggedEligible(model, attributes, info) && hasValueIn(attributes);
    }

    private boolean hasValueIn(Attributes attributes) {
        // Looks in the set passed in, which need not be model.getAttributes().
        Attribute<?> a = attributes == null ? null : attributes.get(getKey());
        return a != null && a.hasValue();
    }

    public boolean appliesTo(SelectionModel model) {
        return isApplicable(model);
    }

    /** Whether the attribute applies to orders of the security type; every type, as isApplicable. */
    public boolean appliesTo(jfix.SecType secType) {
        return true;
    }

    /** Whether the order of the model supports this attribute. */
    public boolean isSupported(SelectionModel model) {
        return isApplicable(model);
    }

    /** Same kind and same value. */
    public boolean matches(Attribute<?> other) {
        // Exact class equality is required, so an instance of a subclass never matches its parent;
        // two null values match.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Object v = other.getValue();
        return m_value == null ? v == null : m_value.equals(v);
    }

    /** Whether the order of the model has this attribute with the same value (none when this has none). */
    public boolean matches(SelectionModel model) {
        Attributes attributes = model.getAttributes();
        Attribute<?> own = attributes == null ? null : attributes.get(getKey());
        // When the order lacks the attribute, only an unset value matches; otherwise the order's
        // attribute is compared by class and value.
        return own == null ? m_value == null : matches(own);
    }

    @SuppressWarnings("unchecked")
    public void copyFrom(Attribute<?> other) {
        // Only the value is taken; metadata and the read-only and hidden flags stay this
        // attribute's own.
        m_value = (T) other.getValue();
    }

    @SuppressWarnings("unchecked")
    public Attribute<T> copy() {
        try {
            // The clone copies every field, so the copy shares the value object and metadata
            // references with this one.
            return (Attribute<T>) clone();
        } catch (CloneNotSupportedException e) {
            // The class is Cloneable, so Object.clone does not throw here; the checked exception
            // is wrapped rather than declared.
            throw new IllegalStateException(e);
        }
    }

    /** The value as text, empty when unset. */
    public String format() {
        return m_value == null ? "" : String.valueOf(m_value);
    }

    /** Whether the user may change the value. */
    public boolean isEditable() {
        return !m_readOnly;
    }

    /** The text shown for the value on the order of the model. */
    public String getDisplayValue(FilterOptions options, SelectionModel model) {
        // This and format(options, model) both delegate to formatValue, which by default ignores
        // its arguments and returns format(). A subclass overriding formatValue therefore changes
        // all three.
        return formatValue(options, model);
    }

    public String format(FilterOptions options, SelectionModel model) {
        return formatValue(options, model);
    }

    /** The value as shown to the user, for the given display options. */
    public String formatValue(FilterOptions options, SelectionModel model) {
        return format();
    }


    /** Appends the value to an order message being built for the model. */
    public void appendValue(SelectionModel model, StringBuffer buffer) {
        // An unset value appends nothing, not even the separator. Buffer "A" with value 5 gives
        // "A;5"; an empty buffer gives "5".
        if (m_value != null) {
            if (buffer.length() > 0) {
                buffer.append(separator);
            }
            buffer.append(format());
        }
    }

    @Override
    public String toString() {
        // Gives the class name, "=" and the formatted value, with nothing after "=" when unset.
        return getKey() + "=" + format();
    }
}
