/*
 * Shows three check boxes for the scanner window options in a single tab and keeps them in step
 * with the shared scanner config. load copies the config into the boxes at construction and
 * whenever the config's change notifier fires. apply copies the boxes back into the config and
 * fires one change per option. getTask and runTask select a tab later on the event thread. destroy
 * removes the observer that the constructor adds.
 */
package scanner.similarproducts;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import feature.configure.ConfigException;

import ji18n.Language;

import jclient.ClientApp;

import scanner.ScannerConfig;

/**
 * The similar products settings page: the options of the scanner windows the similar products
 * are shown in (kept in the trader settings' scanner config). Its tasks are its tabs: task i
 * shows tab i.
 */
public class SimilarProductsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ScannerConfig config;
    private final JTabbedPane tabs = new JTabbedPane();
    private final JCheckBox showTitle = new JCheckBox(Language.get("Show_Title"));
    private final JCheckBox showToolbar = new JCheckBox(Language.get("Show_Toolbar"));
    private final JCheckBox compact = new JCheckBox(Language.get("Compact"));
    /** Reads the page again when the scanner settings change elsewhere. */
    private final Observer reloader = (o, arg) -> SwingUtilities.invokeLater(this::load);

    public SimilarProductsPanel(ClientApp app) {
        super(new BorderLayout());
        // The config is looked up once and kept, so load and apply always work on that same
        // instance.
        config = app.getConfig().getSettings().getTraderSettings().getScannerConfig();
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(showTitle);
        options.add(showToolbar);
        options.add(compact);
        JPanel top = new JPanel(new BorderLayout());
        top.add(options, BorderLayout.NORTH);
        tabs.addTab(Language.get("Similar_Products"), top);
        add(tabs, BorderLayout.CENTER);
        // Loading before the observer is registered fills the boxes even if no change ever fires.
        load();
        // Paired with the removal in destroy; until then the notifier holds an observer that
        // refers to this panel.
        config.getChangeNotifier().addObserver(reloader);
    }

    private void load() {
        showTitle.setSelected(config.isShowTitle());
        showToolbar.setSelected(config.isShowToolbar());
        compact.setSelected(config.isCompact());
    }

    /** Writes the page's values into the scanner settings and tells the scanner windows. */
    public void apply(boolean validating) throws ConfigException {
        // The old values are captured before the setters run, so each fire carries the previous
        // value and the new one.
        boolean oldTitle = config.isShowTitle();
        boolean oldToolbar = config.isShowToolbar();
        boolean oldCompact = config.isCompact();
        config.setShowTitle(showTitle.isSelected());
        config.setShowToolbar(showToolbar.isSelected());
        config.setCompact(compact.isSelected());
        // Fires even when a value did not change, for example old true and new true. The panel's
        // own reloader is one of the observers, so each fire also queues a load that rereads the
        // values just written.
        config.getChangeNotifier().fire("showTitle", oldTitle, config.isShowTitle());
        config.getChangeNotifier().fire("showToolbar", oldToolbar, config.isShowToolbar());
        config.getChangeNotifier().fire("compact", oldCompact, config.isCompact());
    }

    /** The task that shows tab index of the page. */
    public Runnable getTask(int index) {
        return () -> {
            // Out-of-range indices are ignored; with a single tab, only index 0 selects anything.
            if (index >= 0 && index < tabs.getTabCount())
                tabs.setSelectedIndex(index);
        };
    }

    /** Runs the task once the page is shown (on the event thread, after the pending events). */
    public void runTask(Runnable task) {
        // Never runs the task at once, even when called on the event thread.
        SwingUtilities.invokeLater(task);
    }

    public void destroy() {
        config.getChangeNotifier().removeObserver(reloader);
    }
}
