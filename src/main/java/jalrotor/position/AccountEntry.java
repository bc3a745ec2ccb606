/*
 * Key and display-text pair that the account pickers list for each entry.
 */
package jalrotor.position;

/**
 * An account, group or model as the account pickers list it: its key and the text shown.
 */
public interface AccountEntry {
    String getKey();

    String getDisplayText();
}
