/*
 * A single-method interface, so a lambda can serve as the filter.
 */
package feature.details.common;

import norrivio.Attribute;

/**
 * Tells which order attributes a details panel shows.
 */
public interface AttributeFilter {

    boolean isVisible(Attribute<?> attribute);
}
