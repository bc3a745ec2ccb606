/*
 * Single-method interface that lets a sender hand over one instrument without knowing the
 * receiving module's class.
 */
package trader.constrained;

import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

/**
 * A window module that takes instruments sent to it (such as a spread builder given a contract to
 * add), together with the selection group the sender belongs to.
 */
public interface InstrumentReceiver {

    void addInstrument(Contract2 instrument, SelectionGroup group);
}
