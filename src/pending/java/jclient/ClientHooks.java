package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hooks the client offers in its windows: actions that tools (the developer simulations)
 * register here, to be run from a window of the client.
 */
public final class ClientHooks {

    public static final List<pelbetec.HotkeyAction> registry = new CopyOnWriteArrayList<pelbetec.HotkeyAction>();

    private ClientHooks() {
    }
}
