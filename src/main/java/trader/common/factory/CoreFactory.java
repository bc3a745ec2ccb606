/*
 * Acts as the session's central registry: the constructor records itself as the static instance,
 * synchronized getters build each window factory on first request and keep it, and other getters
 * pass through to ClientApp. prepare trims the saved window settings; initialize shows them, has
 * the chart, activity-monitor and market-depth factories restore their windows, and hooks every
 * later ConstrainedModule tab. startup and refreshPages only queue tasks to run later.
 */
package trader.common.factory;

import java.util.Properties;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * The core of the application's assembly: one instance a session, reachable through instance(),
 * that the windows and services of the program are made and found through, and that runs the
 * application-wide chores (refreshing the pages on screen).
 */
public class CoreFactory {

    /**
     * Global switch read at the start of many factory methods; false in normal runs (the
     * components turn it over in debug mode).
     */
    public static boolean flag;

    /**
     * volatile so a factory made on one thread is seen by instance() on any other without locking.
     */
    private static volatile CoreFactory s_instance;

    private final ClientApp client;

    /** Makes the factory of the session and makes it the one instance() returns. */
    public CoreFactory(ClientApp client) {
        this.client = client;
        // The newest factory replaces any earlier one as the instance.
        s_instance = this;
    }

    /** The factory of the running session, or null before one is made. */
    public static CoreFactory instance() {
        return s_instance;
    }

    public ClientApp getClient() {
        return this.client;
    }

    /**
     * Each factory field is written only inside its synchronized getter, under this object's lock.
     */
    private trader.tab.TabFrameFactory m_tabFactory;
    private ContentWindowFactory m_contentFactory;
    private trader.quotematrix.QuoteMatrixWindowFactory m_quoteMatrixFactory;
    private trader.quotedetails.QuoteDetailsWindowFactory m_quoteDetailsFactory;
    private trader.permticket.PermTicketWindowFactory m_permTicketFactory;
    private feature.activitymonitor.ActivityMonitorWindowFactory m_activityMonitorFactory;
    private feature.toolbox.ToolboxWindowFactory m_toolboxFactory;
    private feature.analystaction.ui.AnalystActionWindowFactory m_analystActionFactory;

    /** The factories of the session's window kinds, each made on first use; they keep the windows' slots. */
    public synchronized trader.tab.TabFrameFactory getTabFactory() {
        // The check and the creation share one lock, so concurrent first calls still make a single
        // factory.
        if (m_tabFactory == null) {
            // The tab factory also gets the client's tab manager.
            m_tabFactory = new trader.tab.TabFrameFactory(client, client.getTabManager());
        }
        return m_tabFactory;
    }

    public synchronized ContentWindowFactory getContentFactory() {
        if (m_contentFactory == null) {
            m_contentFactory = new ContentWindowFactory(client);
        }
        return m_contentFactory;
    }

    public synchronized trader.quotematrix.QuoteMatrixWindowFactory getQuoteMatrixFactory() {
        if (m_quoteMatrixFactory == null) {
            m_quoteMatrixFactory = new trader.quotematrix.QuoteMatrixWindowFactory(client);
        }
        return m_quoteMatrixFactory;
    }

    public synchronized trader.quotedetails.QuoteDetailsWindowFactory getQuoteDetailsFactory() {
        if (m_quoteDetailsFactory == null) {
            m_quoteDetailsFactory = new trader.quotedetails.QuoteDetailsWindowFactory(client);
        }
        return m_quoteDetailsFactory;
    }

    public synchronized trader.permticket.PermTicketWindowFactory getPermTicketFactory() {
        if (m_permTicketFactory == null) {
            m_permTicketFactory = new trader.permticket.PermTicketWindowFactory(client);
        }
        return m_permTicketFactory;
    }

    public synchronized feature.activitymonitor.ActivityMonitorWindowFactory getActivityMonitorFactory() {
        if (m_activityMonitorFactory == null) {
            m_activityMonitorFactory = new feature.activitymonitor.ActivityMonitorWindowFactory(client);
        }
        return m_activityMonitorFactory;
    }

    public synchronized feature.toolbox.ToolboxWindowFactory getToolboxFactory() {
        if (m_toolboxFactory == null) {
            // A ToolboxFactory is stored under the window factory type; the analyst-action getter
            // does the same below.
            m_toolboxFactory = new feature.toolbox.ToolboxFactory();
        }
        return m_toolboxFactory;
    }

    public synchronized feature.analystaction.ui.AnalystActionWindowFactory getAnalystActionFactory() {
        if (m_analystActionFactory == null) {
            m_analystActionFactory = new feature.analystaction.ui.AnalystActionFactory();
        }
        return m_analystActionFactory;
    }

    /** The session's data-farm connections. */
    public jconnection.ConnectionManager getConnectionManager() {
        // Asked of the client on every call; nothing is kept here.
        return client.getConnectionManager();
    }

    /** The session's window manager. */
    public jclient.WindowManager getWindowManager() {
        return client.getWindowManager();
    }

    /** The parts of the main window the factory keeps up to date (its menu bar). */
    public CoreFactory getComponents() {
        // Returns this same factory, so getComponents().getMenu() works on it directly.
        return this;
    }

    /** The main window's menu bar: refresh lays it out and paints it again (its items' states changed). */
    public MenuBar getMenu() {
        // A new MenuBar each call; it holds no state, so any of them does the same refresh.
        return new MenuBar();
    }

    public static final class MenuBar {
        public void refresh() {
            jclient.MainFrame frame = ClientApp.getMainFrame();
            // Before the main frame or its menu bar exists, refresh does nothing.
            if (frame != null && frame.getJMenuBar() != null) {
                // Layout is redone before the repaint so the new item states are drawn in their
                // new places.
                frame.getJMenuBar().revalidate();
                frame.getJMenuBar().repaint();
            }
        }
    }

    /** Gets the saved window settings ready to restore: entries no longer valid are dropped. */
    static void prepare(CoreFactory factory) {
        // Drops invalid entries in place, so later reads of the settings no longer see them.
        factory.client.getWindowsSettings().removeInvalidEntries();
    }

    /** Shows the windows the settings hold (restore: they are being restored at the start). */
    static void initialize(CoreFactory factory, boolean restore) {
        // The settings show their windows first; the factories then restore theirs with the same
        // restore flag.
        factory.client.getWindowsSettings().showWindows();
        factory.getContentFactory().restoreAll(restore); // the chart windows
        factory.getActivityMonitorFactory().restoreAll(restore);
        // A new market-depth factory is made for this call and not kept.
        new lannovio.MarketDepthWindowFactory(factory.client).restoreAll(restore);
        // each module (the spread builder) registers its window factory (onOpen), which reopens the module's saved windows
        factory.client.getFactories().addTabListener(tab -> {
            if (!(tab instanceof trader.constrained.ConstrainedModule)) return;
            trader.constrained.ConstrainedModule module = (trader.constrained.ConstrainedModule) tab;
            module.initialize(restore);
            // Only settings stored under the module's name are read, and each restorable one gets
            // its own new slot.
            factory.client.getWindowsSettings().namedIterator(module.getName()).forEachRemaining(c -> {
                if (c.isRestorable()) module.getRestorer(module.getName()).restore(c, module.getSlotRegistry().newSlot()); // a window closed before the exit kept no content
            });
        });
    }

    /** Reopens the windows the saved settings hold (StartupTask), on the event thread once the main window is open. */
    public void startup() {
        // Queues the task and returns at once.
        ArrayUtils.invokeLater(new StartupTask(this));
    }

    /** Paints the pages on screen again, on the event thread. */
    public void refreshPages() {
        ArrayUtils.invokeLater(new PageRefreshTask(this));
    }

    /**
     * Ignores both the name and the properties and returns whatever BeanFactoryLoader.load yields.
     */
    static final class FallbackBeanCreator implements IFactoryBeanCreator
    {
            FallbackBeanCreator()
            {
            }

            @Override
            public Bean createBean(String name, Properties props)
            {
                // Every name and property set gives the one bean BeanFactoryLoader holds.
                return BeanFactoryLoader.load();
            }
    }
}
