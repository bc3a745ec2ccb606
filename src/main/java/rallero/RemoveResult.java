/*
 * Immutable outcome of a removal, pairing a removed flag with a server tag. REMOVED and
 * NOT_REMOVED are shared constants that both carry ServerTag.NONE.
 */
package rallero;

import jccp.ServerTag;

public class RemoveResult {
    private final boolean removed;
    private final ServerTag serverTag;

    public boolean isRemoved() {
        return removed;
    }
    public ServerTag getServerTag() {
        return serverTag;
    }
    public boolean hasServerTag() {
        // Requires a non-null serverTag, because isSet is called on it directly.
        return serverTag.isSet();
    }

    public static final RemoveResult REMOVED = new RemoveResult(true, ServerTag.NONE);
    public static final RemoveResult NOT_REMOVED = new RemoveResult(false, ServerTag.NONE);

    public RemoveResult(boolean removed, ServerTag serverTag) {
        this.removed = removed;
        this.serverTag = serverTag;
    }

    @Override
    public String toString() {
        return "RemoveResult:" + removed + " serverTag:" + serverTag;
    }
}
