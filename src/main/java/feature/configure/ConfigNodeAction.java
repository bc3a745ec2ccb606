/*
 * An immutable value that names the node an action opens, the feature it needs and its mode; it
 * meets FeatureFlags by returning its fields.
 */
package feature.configure;

import jclient.ApplicationMode;

/**
 * The node a configuration action opens.
 */
public class ConfigNodeAction implements FeatureFlags {
    private final String nodePath;
    private final String featureId;
    private final ApplicationMode mode;

    public ConfigNodeAction(String nodePath, String featureId, ApplicationMode mode) {
        this.nodePath = nodePath;
        this.featureId = featureId;
        this.mode = mode;
    }

    @Override
    public String getNodePath() {
        return nodePath;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    /**
     * requiredMode comes from ModeDependent through FeatureFlags and returns the constructor's
     * mode unchanged.
     */
    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }
}
