/*
 * Combines the app's order-entry switch with checks on each position.
 */
package jclient;

import app.risk.DebugFlags;

/** Whether the session may close positions: orders can be entered and the position is held. */
public class ClosePermissions {
    private final ClientApp m_app;

    public ClosePermissions(ClientApp app) {
        m_app = app;
    }

    public boolean isEnabled() {
        return m_app.isOrderEntryEnabled();
    }

    public boolean canClose(DebugFlags position) {
        // Order entry must be on, and the position must exist, report a valid size and not be
        // flat; hasValidSize is checked before getSize is read.
        return isEnabled() && position != null && position.hasValidSize() && position.getSize() != 0;
    }

    /** Something to close: a position of the session's portfolio that is not flat. */
    public boolean canCloseAll() {
        if (!isEnabled()) {
            return false;
        }
        // Returns on the first closable position; an empty portfolio gives false.
        for (DebugFlags position : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
            if (canClose(position)) {
                return true;
            }
        }
        return false;
    }
}
