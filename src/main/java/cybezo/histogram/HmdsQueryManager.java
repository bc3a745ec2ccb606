/*
 * Deduplicates and routes errors of historical-data queries for delayed market data.
 * createPermissionCallback records the query key in a concurrent set and, only for a key not seen
 * before, builds a QueryPermissionCallback around a DelayedQueryCallback reporter. The helper
 * classes read the manager's state through the static accessors below. Permission and
 * configuration changes are posted to the Swing event thread as tasks that work through the
 * registered MarketDataButtons.
 */
package cybezo.histogram;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.PermissionCallback;

import jclient.ClientApp;
import jclient.Contract2;

import obtator.jutils.ConfigResetListener;

import solleza.delayed.DelayedMessageListener;
import solleza.delayed.PendingQuery;
import solleza.delayed.QueryErrorView;
import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Watches the historical-data queries of the market-data buttons that may get delayed data: it
 * remembers the queries already reported, decides after a permission check whether a query goes on
 * or is reported as real-time proxied, and has the buttons resend their queries when the
 * permissions or the configuration change.
 */
public class HmdsQueryManager {

    /**
     * Concurrent set of the query keys that already got a callback; add returns false for a known
     * key, and that is what makes createPermissionCallback return null.
     */
    private final Set<String> m_queryCache = ConcurrentHashMap.newKeySet();
    /**
     * Copy-on-write, so a loop over getListeners sees a snapshot, and a button that is added or
     * removed meanwhile does not break that loop.
     */
    private final List<MarketDataButtons> m_listeners = new CopyOnWriteArrayList<>();
    private final QueryMessageBuilder m_messageBuilder;
    /**
     * Made once with the manager, so getResetListener always returns the same instance, and it can
     * be added and later removed by identity.
     */
    private final ConfigResetListener m_resetListener = new ClearOnResetListener(this);
    /**
     * Volatile, because it is set here and read through getMessageListener, possibly on another
     * thread.
     */
    private volatile DelayedMessageListener m_messageListener;

    public HmdsQueryManager(QueryMessageBuilder messageBuilder) {
        m_messageBuilder = messageBuilder;
    }

    public void addListener(MarketDataButtons listener) {
        m_listeners.add(listener);
    }

    public void removeListener(MarketDataButtons listener) {
        m_listeners.remove(listener);
    }

    /** Sets who is told the delayed-data messages besides the user (null for none). */
    public void setMessageListener(DelayedMessageListener listener) {
        m_messageListener = listener;
    }

    /** @return the listener that empties the query cache when the configuration is cleared */
    public ConfigResetListener getResetListener() {
        return m_resetListener;
    }

    /**
     * @return the callback of the permission check for a query that got an error: once the
     *         permissions are known the query goes on, unless the contract's market is one the
     *         user takes delayed data for (then it is reported as real-time proxied); null when
     *         the query was reported already
     */
    public PermissionCallback createPermissionCallback(Contract2 contract, QueryErrorView view, Query query,
            QueryError error, PendingQuery completion) {
        // The test and the add happen in one step: the first caller for a key goes on, and every
        // later caller with the same key gets null until the key leaves the set. A null key throws
        // NullPointerException, since ConcurrentHashMap does not accept null keys.
        if (!m_queryCache.add(query.getKey())) {
            return null;
        }
        QueryErrorView reporter = new DelayedQueryCallback(this, view, query, error);
        // The delayed market-data list is read from the settings now, when the callback is made,
        // and not when the permission answer arrives.
        return new QueryPermissionCallback(this, contract, ClientApp.getInstance().getSettings().getDelayedMarketDataList(),
                reporter, query, error, completion);
    }

    /** Has every button resend its query once the permissions changed. */
    public void onPermissionsChanged() {
        // Both tasks run later on the Swing event thread, so these methods return at once and can
        // be called from any thread.
        SwingUtilities.invokeLater(new ResendOnPermissionsTask(this));
    }

    /** Forgets the queries reported and has every button resend its query. */
    public void onReset() {
        SwingUtilities.invokeLater(new ResetResendTask(this));
    }

    /** Shows the user the message about a query's data. */
    void showMessage(String message) {
        // The dialog is modal and returns only when the user closes it; with a null parent it is
        // centred on the screen.
        JOptionPane.showMessageDialog(null, message);
    }

    static Set<String> getQueryCache(HmdsQueryManager manager) {
        return manager.m_queryCache;
    }

    static DelayedMessageListener getMessageListener(HmdsQueryManager manager) {
        return manager.m_messageListener;
    }

    static QueryMessageBuilder getMessageBuilder(HmdsQueryManager manager) {
        return manager.m_messageBuilder;
    }

    static List<MarketDataButtons> getListeners(HmdsQueryManager manager) {
        return manager.m_listeners;
    }

    /** Lets the held query go on. */
    static void proceed(HmdsQueryManager manager, PendingQuery completion) {
        completion.proceed();
    }
}
