/*
 * Supplies a symbol entry panel with the selector and the component it is shown over.
 */
package jclient;

/**
 * The window a symbol entry panel sits in: it shows the lookup's choices over its component.
 */
public interface SymbolEntryHost {
    SecDefSelector getSecDefSelector();

    java.awt.Component getComponent();
}
