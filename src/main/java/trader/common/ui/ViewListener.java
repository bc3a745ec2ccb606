package trader.common.ui;

/**
 * A listener registered with a view (a chart panel shown inside a group window, see
 * cybezo.histogram.MarketDataPanel.addListener/removeListener). The views keep their listeners;
 * no file of the tree tells one of an event yet, so this names the listener's type only.
 */
public interface ViewListener {
}
