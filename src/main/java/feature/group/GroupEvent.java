/*
 * Extends the selection state with what group delivery needs: the contract's symbol, exchange and
 * security type as strings, the window group, the origin window, the sending source and a
 * timestamp. The public constructor takes these as given and passes no account, order, spread,
 * hotkey or callback. The protected constructor used by selection subclasses derives the strings
 * from the contract and stamps the current time. Delivery skips observers whose source is the
 * event's source. The attributes map and the delivery listener can be attached after construction.
 */
package feature.group;

import java.util.Map;

import feature.customspread.CustomSpread;

import jalrotor.def.AccountSpec;

import jclient.Contract2;
import jclient.SelectionModel;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;
import belvalio.chart.ChartSource;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

/**
 * A contract announced to the windows of one window group.
 */
public class GroupEvent extends SelectionState {

  private final String symbol;
  private final String exchange;
  private final String securityType;
  private final WindowGroup windowGroup;
  private final Object origin;
  private final Object source;
  private final long timestamp;
  private Map<String, Object> attributes;
  private DeliveryListener deliveryListener;

  /**
   * @param origin the window the contract was selected in; null when not known
   * @param source the sender, which does not get the event back
   */
  public GroupEvent(Contract2 contract, String symbol, String exchange, String securityType, WindowGroup group,
                    Object origin, Object source, long timestamp) {
    super(contract, null, null, null, null, null, group);
    this.symbol = symbol;
    this.exchange = exchange;
    this.securityType = securityType;
    this.windowGroup = group;
    this.origin = origin;
    this.source = source;
    this.timestamp = timestamp;
  }

  /**
   * The selection of a contract (with its account, order, spread or hotkey) in a window of the
   * group.
   */
  protected GroupEvent(Contract2 contract, AccountSpec account, SelectionModel order, CustomSpread spread,
                       NamedDefaultKey hotkey, SelectionCallback callback, WindowGroup group, Object origin, Object source) {
    super(contract, account, order, spread, hotkey, callback, group);
    // A null contract leaves all three strings null. A contract without a security type gives a
    // null type rather than calling toString on null.
    this.symbol = contract == null ? null : contract.getSymbol();
    this.exchange = contract == null ? null : contract.getExchange();
    this.securityType = contract == null || contract.getSecType() == null ? null : contract.getSecType().toString();
    this.windowGroup = group;
    this.origin = origin;
    this.source = source;
    // Stamped at construction, so this is when the selection was made.
    this.timestamp = System.currentTimeMillis();
  }

  public WindowGroup getWindowGroup() {
    return windowGroup;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getExchange() {
    return exchange;
  }

  public String getSecurityType() {
    return securityType;
  }

  public Object getOrigin() {
    return origin;
  }

  public Object getSource() {
    return source;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Returns the selection state's getChart, under the name chart observers use.
   */
  public ChartSource getChartSource() {
    return getChart();
  }

  public Map<String, Object> getAttributes() {
    return attributes;
  }

  public void setAttributes(Map<String, Object> attributes) {
    this.attributes = attributes;
  }

  public DeliveryListener getDeliveryListener() {
    return deliveryListener;
  }

  public void setDeliveryListener(DeliveryListener deliveryListener) {
    this.deliveryListener = deliveryListener;
  }
}
