/*
 * Declares one method through which an implementer supplies its FeatureTag descriptor.
 */
package veldaren;

import feature.selector.FeatureTag;

public interface CellDescriptorSource {
    FeatureTag getDescriptor();
}
