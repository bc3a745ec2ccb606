/*
 * Decides for each order row whether an orders list shows it, given the tokens of its filter text.
 */
package portfolio;

import jclient.SelectionModel;

import jfix.Tokenizer;

/**
 * Which order rows a portfolio orders list shows: told the tokens of the list's filter text and
 * an order, it says whether the order is shown.
 */
public interface RowFilter {
    boolean accept(Tokenizer tokens, SelectionModel order);
}
