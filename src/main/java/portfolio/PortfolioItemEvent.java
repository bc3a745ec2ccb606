/*
 * A PortfolioChangeEvent whose data is a single position. The constructor accepts only a
 * DebugFlags, so getItem's cast holds for any event built here.
 */
package portfolio;

import app.risk.DebugFlags;

/** A change of a portfolio that concerns one position (its item; none for a reset). */
public class PortfolioItemEvent extends PortfolioChangeEvent {
    public PortfolioItemEvent(Object source, EventType type, DebugFlags item) {
        super(source, type, item);
    }

    public DebugFlags getItem() { return (DebugFlags) getData(); }
}
