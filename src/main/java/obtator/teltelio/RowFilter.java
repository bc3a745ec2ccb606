/*
 * Callbacks a connection's authentication reports to, plus the mode and name that decide how it is
 * shown.
 */
package obtator.teltelio;

import java.util.Date;

/**
 * Follows the authentication of one connection: its start, progress, messages, challenges and
 * outcome.
 */
public interface RowFilter {

    void onStart();

    void onProgress(int percent);

    void onMessage(String message);

    void onError(String error);

    void onStatus(String status, int code);

    void onStop();

    void onCancel();

    void onTimeout();

    void onSuccess();

    void onFailure();

    void onRetry();

    void onComplete();

    void onChallenge(DirectionComparator challenge);

    /**
     * The deadline comes along so the receiver can pause it while the user is asked, as
     * CalendarEntry intends.
     */
    void onChallengeDetails(DirectionComparator challenge, String text, Date expiry, CalendarEntry deadline, boolean term);

    boolean isInteractive();

    DisplayMode getMode();

    String getName();

    default String getConnectionName() {
        return getName();
    }

    /** The seconds left before the authentication deadline, shown as progress. */
    default void setRemainingSeconds(int seconds) {
        // Forwards to onProgress, so there the value is a count of seconds, not a percentage.
        onProgress(seconds);
    }
}
