/*
 * A Vector of TickerEntry that tells the XML list support its element class. getEntry is
 * Vector.get under another name and throws for an index out of range.
 */
package jclient;

import java.util.Vector;

import jxmlable.ListOfXmlables;

/**
 * The saved rows of a ticker page, in row order.
 */
public class ArTickerEntry extends Vector<TickerEntry> implements ListOfXmlables<TickerEntry> {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<TickerEntry> getElementClass() {
        return TickerEntry.class;
    }

    public TickerEntry getEntry(int index) {
        return get(index);
    }
}
