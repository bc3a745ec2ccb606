package trader.permticket;

import trader.common.factory.FeatureTab;

/**
 * The persistent order ticket feature as the application's components hold it
 * (ApplicationComponents.getPermTicket()).
 */
public interface PermTicket extends FeatureTab
{
}
