/*
 * Every lookup builds a new FeatureTag from the feature's key; nothing is cached.
 */
package feature.selector;

/**
 * Names the application's features: the tag of a feature, as a selection lists it.
 */
public class FeatureTable {

  /** The tag of the feature; null for none. */
  public FeatureTag lookup(Feature feature) {
    return feature == null ? null : new FeatureTag(feature.key());
  }
}
