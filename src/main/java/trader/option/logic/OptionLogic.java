/*
 * Holds the session's ClientApp, an active flag and the current order handler. start sets the flag
 * and nothing in the class clears it; the handler can be replaced or set to null at any time, and
 * getOrderHandler returns whatever was set last.
 */
package trader.option.logic;

import jclient.ClientApp;

/**
 * The option trading logic of the session (one, made with the session's components): started by
 * the first option trader window that becomes active; it hands the order handler of the chain
 * shown to the chain's filter, which refreshes the orders when it is reset.
 */
public class OptionLogic
{
  private final ClientApp m_app;
  private boolean m_active;
  private OrderHandler m_orderHandler;

  public OptionLogic(ClientApp app)
  {
    m_app = app;
  }

  public ClientApp getApp()
  {
    return m_app;
  }

  /** Starts the logic; later calls leave it running. */
  public void start()
  {
    // Setting the flag again has no further effect, so repeated calls are harmless.
    m_active = true;
  }

  public boolean isActive()
  {
    return m_active;
  }

  /** The order handler of the chain shown, or null while there is none. */
  public OrderHandler getOrderHandler()
  {
    return m_orderHandler;
  }

  public void setOrderHandler(OrderHandler handler)
  {
    m_orderHandler = handler;
  }
}
