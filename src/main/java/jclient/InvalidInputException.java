/*
 * A checked exception carrying only a message, so every parse that throws it must be caught or
 * declared.
 */
package jclient;

/**
 * Thrown when text the user typed cannot be read as the value asked for (a size, a price).
 */
public class InvalidInputException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidInputException(String message) {
        super(message);
    }
}
