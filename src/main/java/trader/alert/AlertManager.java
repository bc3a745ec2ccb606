package trader.alert;

import trader.common.factory.FeatureTab;

/**
 * The alerts feature of the application (ApplicationComponents.getAlertManager()), registered
 * with its feature tabs.
 */
public class AlertManager implements FeatureTab
{
}
