package jcolumn;

/** Marks a column filled from the streaming market data of its row's ticker. */
public interface MarketDataColumn {
}
