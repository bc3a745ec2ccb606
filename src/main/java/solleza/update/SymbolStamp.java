/*
 * Exposes a symbol together with a timestamp.
 */
package solleza.update;

public interface SymbolStamp {

    String getSymbol();

    long getTimestamp();
}
