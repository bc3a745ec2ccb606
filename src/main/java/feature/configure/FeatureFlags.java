package feature.configure;

import jclient.ModeDependent;

/**
 * What a configuration action opens: a node path of the settings tree, offered in one application mode,
 * and the feature that must be on for the action to be shown.
 */
public interface FeatureFlags extends ModeDependent {
    String getNodePath();

    String getFeatureId();
}
