/*
 * A single saved choice, the ticket's LayoutStyle, starting at STANDARD; setTicketStyle stores
 * whatever it is given, null included, without checks.
 */
package belvalio;

import jtable.layout.LayoutStyle;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the order entry: the set of columns the order ticket's header shows
 * (standard until the user picks the extended one).
 */
public class OrderEntrySettings implements DontObfuscate {
    private LayoutStyle m_ticketStyle = LayoutStyle.STANDARD;

    public LayoutStyle getTicketStyle() {
        return m_ticketStyle;
    }

    public void setTicketStyle(LayoutStyle style) {
        m_ticketStyle = style;
    }
}
