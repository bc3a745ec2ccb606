/*
 * A preset comparator built from a getter and a setter. The getter supplies the value that
 * OrderDefaultComparator compares, and copyValue moves that same value from one preset to another
 * through the setter. The keyed constructor builds both functions from one key.
 */
package feature.configure.order;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * A rule over one value of the presets: compared as OrderDefaultComparator does, and copied from
 * one preset to another with the getter and setter it is made with. Claims no attribute kind.
 */
abstract class PresetValueRule extends OrderDefaultComparator {
    private final Function<OrderDefault, Object> m_getter;
    private final BiConsumer<OrderDefault, Object> m_setter;

    PresetValueRule(ActionGroup tag, Function<OrderDefault, Object> getter, BiConsumer<OrderDefault, Object> setter) {
        super(tag);
        m_getter = getter;
        m_setter = setter;
    }

    /** A rule over the preset value kept under key (OrderDefault.getValue / set). */
    @SuppressWarnings("unchecked")
    PresetValueRule(ActionGroup tag, String key) {
        // The setter casts the value to Map.Entry, so copying works only when getValue(key)
        // returns an entry; any other value fails with a ClassCastException at copy time.
        this(tag, preset -> preset.getValue(key), (preset, value) -> preset.set((Map.Entry<String, Object>) value));
    }

    @Override
    protected Object getComparisonValue(OrderDefault preset) {
        return m_getter.apply(preset);
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        // The source is read through the same getter used for comparing, so after a copy the two
        // presets compare equal on this value.
        m_setter.accept(target, m_getter.apply(source));
    }

    @Override
    public boolean isSameKind(Attribute<?> attribute) {
        // Always false, so no attribute ever counts as this rule's kind.
        return false;
    }
}
