/*
 * Asks for a search text in a modal question dialog over the owner, with its label and title taken
 * from Language.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Asks the user for a line of text, such as a search.
 */
public final class InputDialog {

    private InputDialog() {
    }

    /**
     * Asks for a search text over the owner, starting from the given one (its text; none when
     * null); null when the user cancels.
     */
    public static String prompt(Component owner, Object initial) {
        // A null initial value shows an empty field. Cancel returns null, while OK on an empty
        // field returns an empty string.
        Object answer = JOptionPane.showInputDialog(owner, Language.get("Search") + ":", Language.get("Search"),
                JOptionPane.QUESTION_MESSAGE, null, null, initial == null ? "" : initial.toString());
        return answer == null ? null : answer.toString();
    }
}
