package jclient;

import javax.swing.JComponent;

public class SecDefHandler implements SecDefProcessor {

    final SymbolEntryPanel owner;

    /** For handlers that override process and use no entry panel. */
    protected SecDefHandler() {
        this(null, null, null);
    }

    SecDefHandler(SymbolEntryPanel panel, String s, JComponent jc) {
        owner = panel;
        label = s;
        component = jc;
    }

    @Override
    public void process(elrelin.SecDefResponse contract) {
        // A null response and an empty list both restore the user's input. Only a non-empty list
        // opens the choice selector.
        elrelin.ChoiceList choices = contract == null ? null : contract.getSecDefs();
        if (choices == null) {
            SymbolEntryPanel.restoreInput(owner, label, component);
            return;
        }
        if (!choices.isEmpty()) {
            SymbolEntryPanel.getHost(owner).getSecDefSelector().showChoices(SymbolEntryPanel.getHost(owner).getComponent(), choices, null);
            return;
        }
        SymbolEntryPanel.restoreInput(owner, label, component);
    }

    final String label;
    final JComponent component;
    private int requestCount;

    /** The requests sent with this handler so far (the sender counts each with onRequestSent). */
    public int getRequestCount() {
        return requestCount;
    }

    public void onRequestSent() {
        requestCount++;
    }
}
