/*
 * Decides whether the analyst action tool is restricted, using the subscriptions of the running
 * ClientApp.
 */
package feature.analystaction;

import jclient.ClientApp;

/**
 * Shows the analyst action tool. The tool is restricted while the session lacks the research
 * subscription it reads from.
 */
public final class ShowAnalystActionToolAction {

    /** The research subscription the analyst actions come with. */
    static final String RESEARCH_SUBSCRIPTION = "RSE"; // guess: the research subscription the street calendars check too

    private ShowAnalystActionToolAction() {
    }

    /**
     * Reads the current ClientApp and its subscriptions on every call rather than caching the
     * answer.
     */
    public static boolean isRestricted() {
        return ClientApp.getInstance().getServices().getSubscriptions().isMissing(RESEARCH_SUBSCRIPTION);
    }
}
