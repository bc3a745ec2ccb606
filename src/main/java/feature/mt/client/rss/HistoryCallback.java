/*
 * Callback with one method, which receives the HistoryResponse of a news history request.
 */
package feature.mt.client.rss;

import feature.mt.shared.reuters.HistoryResponse;

/**
 * Takes the answer to a news history request.
 */
public interface HistoryCallback {
    void onResponse(HistoryResponse response);
}
