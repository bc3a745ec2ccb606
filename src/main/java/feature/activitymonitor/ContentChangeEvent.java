/*
 * Carries to ContentListener implementations which kind of change the activity monitor had:
 * DISPLAY or ACCOUNT.
 */
package feature.activitymonitor;

/** The activity monitor changed what it shows (DISPLAY) or the account it shows (ACCOUNT). */
public class ContentChangeEvent {
    public enum Kind { DISPLAY, ACCOUNT }

    private final Kind kind;

    public ContentChangeEvent(Kind kind) {
        // The kind is stored as given, with no null check.
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
