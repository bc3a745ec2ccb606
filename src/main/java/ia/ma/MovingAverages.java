package ia.ma;

/**
 * The session's moving-averages component, made once with the application's other components
 * (trader.common.factory.ComponentProviderImpl) and handed out by ComponentProvider.getMovingAverages().
 * No caller reads a member of it yet.
 */
public class MovingAverages {
}
