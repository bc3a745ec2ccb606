/*
 * Enum singleton that caches one DesktopMessage per id string, so a mute or remembered answer from
 * an earlier question applies to the next one with the same id.
 */
package feature.messages;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

/** The desktop's numbered questions, asked by message id ("Message_" + id in the language files). */
public enum MessageDialogs {
    INSTANCE;

    private final Map<String, DesktopMessage> messages = new ConcurrentHashMap<>();

    /** Asks the question of that id with the values put into its text; true when the user says yes. */
    public boolean confirm(String id, String... args) {
        // The id must parse as an int: "108" gives message 108 with text Message_108, while a
        // non-numeric id throws NumberFormatException before anything is shown; the null parent
        // gives a dialog with no owner.
        return messages.computeIfAbsent(id, k -> new DesktopMessage(Integer.parseInt(k), JOptionPane.QUESTION_MESSAGE, ApplicationMode.TRADING))
                .confirm(null, args);
    }
}
