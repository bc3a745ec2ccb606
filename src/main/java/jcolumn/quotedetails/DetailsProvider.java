package jcolumn.quotedetails;

/** Marks a column that can show quote details for its row in the spread builder. */
public interface DetailsProvider {
}
