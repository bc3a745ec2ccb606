/*
 * Captures an order's contract, symbol, side, price, quantity and quote, numbers each instance
 * from a static counter, and writes them as numbered fields into a StringBuilder. The session is
 * looked up through ClientApp when the object is created, while its client order id is read only
 * when encoding. createBuilder supplies a 128-character StringBuilder, and the StringBuffer
 * overload only reports an error, so encoding has to go through the StringBuilder path.
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.Contract2;

import scanner.monitor.MonitorQuote;

import obtator.jutils.AppLogger;

public class NewOrderMessage extends FixMessage {
  /**
   * Atomic so concurrent constructions get distinct ids, starting at 1 for each run of the
   * process.
   */
  private static final AtomicInteger orderCounter = new AtomicInteger(1);
  private final int orderId;
  private final String symbol;
  private final Contract2 account;
  private final double price;
  private final char side;
  private final int quantity;
  private final MonitorQuote quote;
  /**
   * Field initializers run before the constructor body, so ClientApp and its session manager must
   * already be set up when an order is created.
   */
  private final Session session = ClientApp.getInstance().getSessionManager().getSession();

  @Override
  protected Appendable createBuilder() {
    return new StringBuilder(128);
  }

  public NewOrderMessage(Contract2 account, String symbol, char side, double price, int quantity, MonitorQuote quote) {
    this.account = account;
    this.symbol = symbol;
    this.side = side;
    this.price = price;
    this.quantity = quantity;
    this.orderId = orderCounter.getAndIncrement();
    this.quote = quote;
  }

  @Override
  public void encodeTo(StringBuffer buffer) {
    AppLogger.reportError("Invalid usage");
  }

  @Override
  public void encodeTo(StringBuilder builder) {
    // Fields are written in this fixed order, with field 6040 always carrying 120; quote and
    // account must be non-null or encoding fails.
    appendField(builder, 6040, 120);
    appendField(builder, 6556, this.orderId);
    appendField(builder, 6008, this.account.getAccountCode());
    appendField(builder, 100, this.symbol);
    appendField(builder, 6922, this.quote.getPrimaryValue());
    appendField(builder, 6923, this.quote.getSecondaryValue());
    appendField(builder, 54, this.side);
    appendField(builder, 44, this.price);
    appendField(builder, 38, this.quantity);
    appendField(builder, 11, this.session.getClientOrderId());
  }
}
