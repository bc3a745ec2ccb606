/*
 * Describes a set of features by key, with enabled, visible and editable flags.
 */
package veldaren.wintab;

import java.util.Set;

public interface WintabFeatureSet {

    Set<String> getKeys();

    boolean isEnabled();

    boolean isVisible();

    boolean isEditable();
}
