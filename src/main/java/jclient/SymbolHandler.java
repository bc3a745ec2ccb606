package jclient;

/**
 * Told of the symbol-list requests sent for it (jalrorio.data.ComboDataLoader.requestData): a
 * symbol entry field waiting for the symbols of what the user typed.
 */
public interface SymbolHandler {
}
