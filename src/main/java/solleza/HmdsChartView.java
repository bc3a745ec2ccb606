/*
 * Chart view driven by HMDS queries that also hears of disconnects and serves as a record source.
 * It exposes its identity, owner and host, and receives query lifecycle callbacks from start
 * through messages to end. It also takes data keys, file names, and refresh, reset and
 * session-exit events.
 */
package solleza;

import solleza.data.DataSourceKey;

import java.awt.Window;

import jclient.record.RecordSource;

import rallero.DisconnectListener;

public interface HmdsChartView extends DisconnectListener, RecordSource {

    /**
     * Shared empty string constant for implementations.
     */
    String EMPTY = "";

    String getTitle();

    int getId();

    ChartContext getOwner();

    SearchEntry getRequestState();

    void setDataFile(String key, String fileName);

    void onQueryStart();

    void setKey(String key);

    void onBeginningOfQuery();

    void setDataSourceKey(DataSourceKey key);

    void onEndAllQuery();

    void onQueryMessage(QueryType type, String msg);

    void onQueryEnd();

    long getStartTime();

    long getEndTime();

    ChartHost getChartHost();

    boolean isLoaded();

    void onRefresh();

    void onReset();

    void onSessionExit();

    boolean applyState(boolean state);

    /** Marks whether the view has a change from a live update still to show. */
    void setFlagged(boolean flagged);

    Window getWindow();
}
