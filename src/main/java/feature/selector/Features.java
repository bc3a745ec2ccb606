/*
 * Resolves selectors to features through IconRegistry. A selector that already is a Feature is
 * returned as is; any other is looked up by its key.
 */
package feature.selector;

/**
 * The application's selectable features, looked up by tag or selector.
 */
public class Features {

  /** The trading actions of the chart toolbar. */
  public static final Feature CHART_ACTIONS = IconRegistry.CHART_ACTIONS;

  /** The feature whose key the tag names; null when there is none. */
  public Feature findByTag(FeatureTag tag) {
    if (tag == null) {
      return null;
    }
    // Linear scan over every constant. Keys are constant names, so a tag named "CHART" finds
    // IconRegistry.CHART and an unknown name gives null.
    for (IconRegistry feature : IconRegistry.values()) {
      if (feature.key().equals(tag.getName())) {
        return feature;
      }
    }
    return null;
  }

  /** The feature the selector stands for. */
  public Feature getFeature(Selector selector) {
    // A null selector throws here, because the instanceof test fails and key() is then called on
    // null.
    return selector instanceof Feature ? (Feature) selector : findByTag(new FeatureTag(selector.key()));
  }

  public Feature feature(FeatureType type) {
    return type.feature();
  }

  public boolean isEnabled(Selector selector) {
    Feature feature = getFeature(selector);
    // A selector that resolves to no feature counts as disabled.
    return feature != null && feature.isEnabled();
  }
}
