/*
 * Pairs each window type with a Feature constant and a fixed title; ALERTS maps to
 * IconRegistry.ALERTS with the title "Alerts".
 */
package feature.selector;

/** The features a window asks for by type, each with the title the user sees. */
public enum FeatureType {
  ALERTS(IconRegistry.ALERTS, "Alerts");

  private final Feature m_feature;
  private final String m_title;

  FeatureType(Feature feature, String title) {
    m_feature = feature;
    m_title = title;
  }

  public Feature feature() { return m_feature; }
  public String title() { return m_title; }
}
