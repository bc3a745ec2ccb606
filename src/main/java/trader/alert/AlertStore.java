package trader.alert;

import trader.common.factory.FeatureTab;

/**
 * The alert history feature of the application (ApplicationComponents.getAlertStore()),
 * registered with its feature tabs.
 */
public class AlertStore implements FeatureTab
{
}
