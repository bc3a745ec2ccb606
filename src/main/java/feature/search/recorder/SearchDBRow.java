/*
 * Immutable record of one search hit, holding its text, the action key, the RecordedAction to
 * replay and whether the row is active; the getters return the fields as given.
 */
package feature.search.recorder;

import feature.search.RecordedAction;

/**
 * A row of the search database: the text found, the key of the recorded action it leads to and
 * whether the row can be used now.
 */
public class SearchDBRow {

  private final String text;
  private final String actionKey;
  private final RecordedAction recordedAction;
  private final boolean active;

  public SearchDBRow(String text, String actionKey, RecordedAction recordedAction, boolean active) {
    this.text = text;
    this.actionKey = actionKey;
    // The action is held directly next to its key, and nothing here checks that it matches
    // ActionRegistry.find(actionKey).
    this.recordedAction = recordedAction;
    this.active = active;
  }

  public String getText() {
    return text;
  }

  public String getActionKey() {
    return actionKey;
  }

  public RecordedAction getRecordedAction() {
    return recordedAction;
  }

  public boolean isActive() {
    return active;
  }
}
