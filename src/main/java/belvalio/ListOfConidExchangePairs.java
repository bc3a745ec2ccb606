/*
 * Adds nothing to ArrayList; it only gives the saved pair list a type of its own.
 */
package belvalio;

import java.util.ArrayList;

import jfix.ConidExchangePair;

/**
 * A saved list of contracts, each given by its contract id and exchange.
 */
public class ListOfConidExchangePairs extends ArrayList<ConidExchangePair> {
    private static final long serialVersionUID = 1L;
}
