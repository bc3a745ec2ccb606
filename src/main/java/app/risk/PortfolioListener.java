/*
 * Callbacks for three kinds of data: an AccountSpec, a list of DebugFlags positions and a FIX
 * message.
 */
package app.risk;

import jalrotor.def.AccountSpec;

import java.util.List;

import jfix.FixMessage;

public interface PortfolioListener {
    void onAccountSpec( AccountSpec spec );

    void onPositions( List<DebugFlags> positions );

    void onFix( FixMessage message );
}
