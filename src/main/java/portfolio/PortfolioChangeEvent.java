/*
 * A ChangeEvent that carries an EventType and an untyped data object, both fixed when the event is
 * built. Subclasses cast getData to the type they expect.
 */
package portfolio;

import javax.swing.event.ChangeEvent;

/**
 * A change of a portfolio: what happened and the data it concerns (a position, or the account
 * portfolio after an update).
 */
public class PortfolioChangeEvent extends ChangeEvent {
    public enum EventType { s_ADD, s_UPDATE, s_REMOVE, s_RESET, s_PORTFOLIO_UPDATE }

    private final EventType m_type;
    /**
     * This can be any object, or null, and nothing here checks it against the event type.
     */
    private final Object m_data;

    public PortfolioChangeEvent(Object source, EventType type, Object data) {
        super(source);
        m_type = type;
        m_data = data;
    }

    public EventType getType() { return m_type; }
    public Object getData() { return m_data; }
}
