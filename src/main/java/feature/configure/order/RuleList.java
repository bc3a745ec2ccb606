/*
 * Collects OrderRules during setup. seal then replaces the list with an unmodifiable view, so any
 * later add throws UnsupportedOperationException.
 */
package feature.configure.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norrivio.Attribute;

/**
 * The order rules of one preset list (OrderAttributeLists), in the order added; sealed once built,
 * after which it takes no more rules.
 */
public final class RuleList {
    private List<OrderRule> m_rules = new ArrayList<>();

    void add(OrderRule rule) {
        m_rules.add(rule);
    }

    void seal() {
        m_rules = Collections.unmodifiableList(m_rules);
    }

    /** @return true when one of the rules claims the attribute's kind */
    public boolean accepts(Attribute<?> attribute) {
        for (OrderRule rule : m_rules) {
            if (rule.isSameKind(attribute)) {
                return true;
            }
        }
        return false;
    }
}
