/*
 * Checked exception that carries only a message about requested table data that is absent.
 */
package jclient;

/**
 * Data that was asked for cannot be had (a rate or value the tables do not hold).
 */
public class DataException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataException(String message) {
        super(message);
    }
}
