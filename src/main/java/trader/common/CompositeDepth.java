/*
 * Builds a consolidated top-of-book view out of per-exchange books in two stages. Exchanges added
 * during a rebuild gather in a separate list. Only finish swaps them into the visible set, turns
 * the composite active or inactive, and updates its tooltip. Every method locks the instance, so a
 * reader never sees a half-built set.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The consolidated book: made of the top of book of several exchanges (the SMART top). It is
 * rebuilt between start() and finish(): start forgets the exchanges, addChild adds one, finish
 * makes the composite active when it holds any.
 */
public class CompositeDepth extends MarketDataLabel {
    /**
     * The exchanges in use; replaced only by finish.
     */
    private final List<MarketDataLabel> children = new ArrayList<MarketDataLabel>();
    /**
     * The exchanges added since start; children stays unchanged until finish.
     */
    private final List<MarketDataLabel> building = new ArrayList<MarketDataLabel>();

    public CompositeDepth() {
        super(null, "SMART");
    }

    /** Begins a rebuild: the exchanges added from now on make up the composite. */
    public synchronized void start() {
        this.building.clear();
    }

    public synchronized void addChild(MarketDataLabel book) {
        // An exchange added twice is kept once, in the order it was first added.
        if (!this.building.contains(book))
            this.building.add(book);
    }

    /** Ends a rebuild: the composite is made of the exchanges added since start. */
    public synchronized void finish() {
        this.children.clear();
        this.children.addAll(this.building);
        this.building.clear();
        // With no exchanges added since start, the composite is inactive and its tooltip is empty.
        setActive(!this.children.isEmpty());
        getLabel().setToolTipText(describeChildren());
    }

    /** The exchanges the composite is made of. */
    public synchronized List<MarketDataLabel> getChildren() {
        // A copy, so callers can iterate without holding the lock while a rebuild runs.
        return new ArrayList<MarketDataLabel>(this.children);
    }

    /** A composite is a top-of-book view. */
    @Override
    public boolean isFull() {
        return false;
    }

    private String describeChildren() {
        // Joins the exchange names with ", "; two children give "A, B", none gives "".
        StringBuilder sb = new StringBuilder();
        for (MarketDataLabel child : this.children) {
            if (sb.length() > 0)
                sb.append(", ");
            sb.append(child.getExchange());
        }
        return sb.toString();
    }
}
