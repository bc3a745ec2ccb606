package feature.selector;

/**
 * A selectable feature of the application.
 */
public interface Feature extends Selector {
  /** Pre-trade risk checks of the portfolio analysis: IconRegistry.RISK_CHECK's key, as the enum loads this interface before its constants are made. */
  Feature RISK_CHECK = () -> "RISK_CHECK";

  /** On when the session's flag of this feature is set. */
  default boolean isEnabled() {
    return jclient.ClientApp.getInstance().getFeatures().isEnabled(key());
  }

  /** What the feature's module is known by to feature.selector.menu.FeatureLoader: the feature itself. */
  default Feature getDescriptor() {
    return this;
  }

  /** The id FeatureLoader knows the feature's module by: its key's hash. */
  default int getId() {
    return key().hashCode();
  }

  /** Sets the session's flag of this feature. */
  default void setEnabled(boolean enabled) {
    jclient.ClientApp.getInstance().setFlag(key(), enabled);
  }
}
