/*
 * A single-method interface, so a lambda can decide which attributes are accepted.
 */
package feature.details.common;

import norrivio.Attribute;

/**
 * Picks the order attributes a details panel takes.
 */
public interface AttributePredicate {

    boolean accepts(Attribute<?> attribute);
}
