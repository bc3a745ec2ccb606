/*
 * Pairs an acceptance test for features with two holders owned by the filter. Each CutoffFilter
 * creates its FeatureTable and ExcludedColumns once, and the getters always return those same
 * instances.
 */
package feature.selector;

/**
 * Cuts off the features the session may not use: accepts a feature while its flag is on, and
 * holds the table that names the features and the columns hidden with the features cut off.
 */
public class CutoffFilter {

  private final FeatureTable featureTable = new FeatureTable();
  private final ExcludedColumns excludedColumns = new ExcludedColumns();

  /** True while the session may use the feature. */
  public boolean accepts(Feature feature) {
    // A null feature is rejected rather than thrown on. Otherwise the answer is the feature's
    // current flag, so it can change between calls.
    return feature != null && feature.isEnabled();
  }

  public FeatureTable getFeatureTable() {
    return featureTable;
  }

  /** The columns not shown because their feature is cut off. */
  public ExcludedColumns getExcludedColumns() {
    return excludedColumns;
  }
}
