/*
 * Static alias that forwards to iserver.ServerContext.getInstance(), so both names give the same
 * context object.
 */
package obtator.iserver;

import iserver.ServerContext;

/**
 * The server context under the name some callers use; see iserver.ServerContext.
 */
public final class ServerState {

    private ServerState() {
    }

    public static ServerContext getInstance() {
        return ServerContext.getInstance();
    }
}
