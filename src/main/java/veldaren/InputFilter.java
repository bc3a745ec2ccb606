/*
 * Decides what a text field may take: acceptChar vets single typed characters, and filterText may
 * replace pasted or set text.
 */
package veldaren;

/**
 * Decides what a text field accepts: single typed characters, and pasted or set text.
 */
public interface InputFilter {

    boolean acceptChar(char keyChar);

    /**
     * The text to use in place of the given one, or null to take it unchanged.
     */
    String filterText(String text);
}
