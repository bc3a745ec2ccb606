/*
 * Wraps the ClientApp it was built with as a FeatureTab, and only code in the jclient package can
 * construct one.
 */
package jclient;

/**
 * The client of the application's features: the session's application as the feature factory
 * (trader.common.factory.ApplicationFactory.getClient()) hands it to its features.
 */
public class ClientFeature implements trader.common.factory.FeatureTab {

    private final ClientApp m_app;

    ClientFeature(ClientApp app) {
        m_app = app;
    }

    public ClientApp getApp() {
        return m_app;
    }
}
