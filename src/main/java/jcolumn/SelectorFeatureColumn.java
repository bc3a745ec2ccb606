/*
 * A column that names the selector feature it belongs to.
 */
package jcolumn;

import feature.selector.SelectorFeature;

/** A column that belongs to a feature of the selector. */
public interface SelectorFeatureColumn {
    SelectorFeature getSelectorFeature();
}
