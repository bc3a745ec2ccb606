package jconnection.feed;

import jccp.InfoMessage;

import jclient.FeedEntry;

import jfix.SampleData;

import jclient.ContractRef;

/**
 * Callbacks through which the feed hands over parsed messages, contract updates and info notices,
 * and checks session readiness.
 */
public interface FeedListener {
    void dispatchBc(ContractRef contractRef);

    void dispatchInfo(InfoMessage message);

    FeedEntry getFeedEntry(int i);

    boolean isReady();

    void onAlert(SampleData sampleData);

    void onCalendar(SampleData sampleData);

    void onConAdj(SampleData sampleData);

    void onFundamentals(SampleData sampleData);

    void onNews(SampleData sampleData);

    /** Whether the listener wants one snapshot of the data rather than a stream; a stream unless overridden. */
    default boolean isSnapshot() {
        return false;
    }
}
