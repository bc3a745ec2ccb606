package jclient;

/**
 * The trading view a contract description query was made for (elrelin.DescriptionListener is told
 * it with the descriptions); no caller reads anything from it.
 */
public interface TradingView {
}
