/*
 * A RowFilter with every callback left empty. MiscUrlsConnection gives it to AuthDispatcher, so
 * progress, messages, errors, challenges and completion are all dropped. It reports itself as not
 * interactive, with DisplayMode.NONE and a fixed name.
 */
package obtator.trader.common.url;

import java.util.Date;

import obtator.teltelio.CalendarEntry;
import obtator.teltelio.DirectionComparator;
import obtator.teltelio.DisplayMode;
import obtator.teltelio.RowFilter;

class NoOpConnectionListener implements RowFilter {
    @Override
    public void onStart() { }

    @Override
    public void onProgress(int i) { }

    @Override
    public void onMessage(String str) { }

    @Override
    public void onError(String str) { }

    @Override
    public void onStatus(String str, int i) { }

    @Override
    public void onStop() { }

    @Override
    public void onCancel() { }

    @Override
    public void onTimeout() { }

    @Override
    public void onSuccess() { }

    @Override
    public void onFailure() { }

    @Override
    public void onRetry() { }

    @Override
    public void onComplete() { }

    @Override
    public void onChallenge(DirectionComparator sortComparison) { }

    @Override
    public void onChallengeDetails(DirectionComparator sortComparison, String str, Date date, CalendarEntry entry, boolean term) { }

    /**
     * false for every call; there are no prompts to answer.
     */
    @Override
    public boolean isInteractive() { return false; }

    @Override
    public DisplayMode getMode() { return DisplayMode.NONE; }

    @Override
    public String getName() { return "Misc Url requestor connection"; }

    /**
     * The no-argument constructor is private. Other classes come in through the package-level
     * AccessTag constructor, which ignores its argument; MiscUrlsConnection passes null.
     */
    private NoOpConnectionListener() {  }

    /* synthetic */ NoOpConnectionListener(AccessTag x0) { this(); }

}
