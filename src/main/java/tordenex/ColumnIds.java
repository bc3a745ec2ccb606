package tordenex;

/**
 * The basket trader component of a session, as the application's component provider holds it
 * (trader.common.factory.ComponentProvider.getBasket()).
 */
public class ColumnIds {
}
