/*
 * Formats a contract as its description, with the exchange when asked, and gives an empty string
 * for null; the instance method is the plain form, without the exchange.
 */
package jcolumn.style;

import java.awt.Component;

import jclient.Contract2;

/**
 * Turns a contract into the text shown for it in cells, labels and lists: its description, with
 * the exchange when asked.
 */
public class ContractFormatter {

    /**
     * The contract's description, for a text shown in the given component; with withExchange the
     * exchange is appended after an @.
     */
    public static String format(Contract2 contract, Component component, boolean withExchange) {
        return contract == null ? "" : contract.getDescription(withExchange);
    }

    /** The text of a contract in a list or cell. */
    public String format(Contract2 contract) {
        return format(contract, null, false);
    }
}
