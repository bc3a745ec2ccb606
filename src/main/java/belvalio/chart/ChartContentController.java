/*
 * Builds a restored window's chart content in two steps. requestContent keeps the factory and
 * callback and submits the query through a ChartContentRequestor. The requestor answers through
 * the static setContract, which binds the contract, puts a chart of it into the window
 * configuration, and then has the factory configure the window. The static getters let the
 * requestor read the query, the result index and the pending request; the answer may come inside
 * submit or later.
 */
package belvalio.chart;

import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;

import jclient.ClientApp;
import jclient.Contract2;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowContentSource;

import trader.workspace.predefined.WatchlistSymbol;

/**
 * Chart content of a saved window that is made only as the window is restored: the query (a
 * symbol) is resolved through the security-definition service, the definition at the result index
 * becomes the charted contract, and the window is configured with a chart of it.
 */
public class ChartContentController implements WindowContentSource {
    private final WindowConfiguration m_config;
    private final String m_query;
    private final int m_resultIndex;
    /**
     * Set only while the submitted query still waits for its answer; setContract clears it.
     */
    private ChartContentRequestor m_pendingRequest;
    private boolean m_answered;
    private Contract2 m_contract;
    private WindowConfigurer m_factory;
    private WindowConfigCallback m_callback;

    /**
     * @param resultIndex which of the definitions the query gives is charted
     */
    public ChartContentController(WindowConfiguration config, String query, int resultIndex) {
        m_config = config;
        m_query = query;
        m_resultIndex = resultIndex;
    }

    /** The watchlist's symbol is the query. */
    public ChartContentController(WindowConfiguration config, WatchlistSymbol symbol, int resultIndex) {
        this(config, symbol.getSymbol(), resultIndex);
    }

    @Override
    public void requestContent(WindowConfigurer factory, WindowConfigCallback callback) {
        m_factory = factory;
        m_callback = callback;
        // Reset before submitting, so an answer from an earlier request cannot make this request
        // look answered and leave it unkept.
        m_answered = false;
        ChartContentRequestor requestor = new ChartContentRequestor(this, null);
        requestor.submit(m_query);
        // An answer that came at once (or the disconnected case) has already set the contract.
        if (!m_answered) {
            m_pendingRequest = requestor;
        }
    }

    /** @return the contract charted, or null before the query is answered */
    public Contract2 getContract() {
        return m_contract;
    }

    static ClientApp client() {
        return ClientApp.getInstance();
    }

    static String getQuery(ChartContentController controller) {
        return controller.m_query;
    }

    static int getResultIndex(ChartContentController controller) {
        return controller.m_resultIndex;
    }

    /** @return the request waiting for its answer, or null */
    static ChartContentRequestor getPendingRequest(ChartContentController controller) {
        return controller.m_pendingRequest;
    }

    /**
     * Takes the answer: the window gets a chart of the contract (none for Contract2.NONE) and the
     * factory configures it.
     */
    static void setContract(ChartContentController controller, Contract2 contract) {
        controller.m_answered = true;
        controller.m_pendingRequest = null;
        controller.m_contract = contract;
        // For an empty contract, the configuration keeps the content it already had, but the
        // factory still configures it.
        if (!Contract2.isEmpty(contract)) {
            ChartWindowSetting setting = new ChartWindowSetting();
            setting.setChartSettings(ChartSettingsFactory.createFromWindow(contract,
                    client().getSession().getWorkspace().getChartConfig()));
            ChartWindowContent content = new ChartWindowContent();
            content.setSetting(setting);
            controller.m_config.setContent(content);
        }
        // Null when an answer arrives before requestContent ever ran: the content is set, but
        // nothing configures the window.
        if (controller.m_factory != null) {
            controller.m_factory.configure(controller.m_config, controller.m_callback);
        }
    }
}
