/*
 * Forwards each SecDefHandler call (the label, a response or an error) unchanged to the wrapped
 * callback, so the callback alone decides what happens with it.
 */
package jclient;

import elrelin.SecDefHandler;
import elrelin.SecDefResponse;

/**
 * The security definitions asked for a symbol entry: the answer goes to the callback (which makes
 * the symbol list of it) or the reason none came; the owner is the entry that asked.
 */
public class SymbolRequestHandler implements SecDefHandler {
    private final SymbolHandler m_owner;
    private final SecDefHandler m_callback;

    /**
     * Neither argument is checked here; a null callback surfaces only when a forwarded call is
     * made.
     */
    public SymbolRequestHandler(SymbolHandler owner, SecDefHandler callback) {
        m_owner = owner;
        m_callback = callback;
    }

    @Override
    public String getLabel() {
        return m_callback.getLabel();
    }

    @Override
    public void process(SecDefResponse response) {
        m_callback.process(response);
    }

    @Override
    public void onError(String reason) {
        m_callback.onError(reason);
    }
}
