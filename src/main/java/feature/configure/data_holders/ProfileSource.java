/*
 * Hands out the application's current settings profile, asking the configuration on every call
 * instead of keeping a reference, so a replaced profile is seen.
 */
package feature.configure.data_holders;

import belvalio.Settings;

import jclient.ClientApp;

/**
 * Where a profile page reads and writes its values: the settings profile of the application's
 * configuration.
 */
public class ProfileSource {
    private final ClientApp app;

    public ProfileSource(ClientApp app) {
        this.app = app;
    }

    public Settings getProfile() {
        return app.getConfig().getProfile();
    }
}
