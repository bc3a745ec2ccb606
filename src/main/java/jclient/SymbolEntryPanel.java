/*
 * Holds the host it was created with, which package code reads through getHost, and puts typed
 * text back into a field.
 */
package jclient;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * The panel a symbol is typed into. When the symbol's lookup finds several contracts, its host
 * shows them to choose from; when it finds none, the text the user typed is put back.
 */
public class SymbolEntryPanel extends JPanel {
    private final SymbolEntryHost m_host;

    public SymbolEntryPanel(SymbolEntryHost host) {
        m_host = host;
    }

    static SymbolEntryHost getHost(SymbolEntryPanel panel) {
        return panel.m_host;
    }

    /** Puts the typed text back into the field it was typed in. */
    static void restoreInput(SymbolEntryPanel panel, String text, JComponent field) {
        // Only a text component can take the text back. Any other field, or a null field, fails
        // the instanceof test and is left unchanged.
        if (field instanceof JTextComponent) {
            ((JTextComponent) field).setText(text);
        }
    }
}
