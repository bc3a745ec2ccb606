/*
 * Runs the single configuration window. It builds the settings tree under the manager's root,
 * makes or reuses the dialog for each owner window, tracks the selected node and holds a one-shot
 * command for the next page shown. The constructor builds the tree once, and rebuildTree rebuilds
 * it and looks up the selection again by path. The dialog and its ConfigurationPanel are created
 * only when first needed, so getConfigTree, showNode and the refresh methods all allow a missing
 * window.
 */
package feature.configure;

import java.awt.Window;

import feature.configure.panels.custom.monitored_panels.FontPanel;
import feature.configure.panels.custom.monitored_panels.HotkeyPanel;
import feature.configure.panels.custom.monitored_panels.IpSettingsPanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.configure.plugins.custom.PriceHistoryConfigPlugin;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * Keeps the configuration window of the client (one, over the window it was last opened from),
 * the node it shows, and the command to run on the page it opens.
 */
public class FrameManager {
    private final ConfigurationManager manager;
    /**
     * Null until windowFor first runs; after that it is kept and reused across openings.
     */
    private TimePeriodFilter window;
    /**
     * The node to show on the next display; it survives the window closing, so the next opening
     * returns to it.
     */
    private ConfigContainer selected;
    /**
     * Never null: setCommand turns null into NONE, and takeCommand resets the field to NONE.
     */
    private ConfigurationCommand command = ConfigurationCommand.NONE;

    public FrameManager(ConfigurationManager manager) {
        this.manager = manager;
        buildTree(manager.getRoot());
    }

    /** The nodes of the settings tree under the root, each with the page that edits its settings. */
    static void buildTree(CustomConfigNode root) {
        // The root is emptied first, so a rebuild does not add duplicate children.
        root.clearChildren(false);
        // A null supplier makes PageNode fall back to ConfigTreeNode's default page.
        ConfigTreeNode display = new PageNode(root, ConfigTreeNode.display, null);
        root.addChild(display);
        display.addChild(new PageNode(display, "Fonts", FontPanel::new));
        display.addChild(new PriceHistoryConfigPlugin(display));
        // The lambda reads root.getConfigContext() only when this page is first made.
        root.addChild(new PageNode(root, ConfigTreeNode.hotkeys, () -> new HotkeyPanel(root.getConfigContext())));
        ConfigTreeNode api = new PageNode(root, ConfigTreeNode.api, null);
        root.addChild(api);
        api.addChild(new PageNode(api, "Settings", IpSettingsPanel::new));
        // the order defaults node: its page is feature.configure.order.OrderDefaultsPanel
        root.addChild(new PresetsNode(root));
        // the news settings: news suppliers and newswire sources
        root.addChild(new feature.configure.plugins.custom.NewsConfigPlugin(root));
        root.addChild(new feature.configure.plugins.custom.ResearchConfigPlugin(root));
        // the column layouts, each with its columns page
        root.addChild(new feature.configure.plugins.custom.ConfigLayoutManagerPlugin(root));
        // the pages of the workspace, one settings node each
        ConfigTreeNode pages = new feature.configure.plugins.custom.ConfigPagesPlugin(root);
        pages.setDisplayName(ji18n.Language.get("Pages"));
        root.addChild(pages);
        // the trading tools: its sections, the scale trader and the order ticket (each with its font and layout pages)
        root.addChild(new feature.configure.plugins.custom.TradingToolsConfigPlugin(root));
        // the account window: account option and font size
        root.addChild(new feature.configure.plugins.custom.AccountWindowPlugin(root));
        // the charts node (ConfigTreeNode.charts, the path ChartColorMgr.openConfig opens): how trendlines are shared
        root.addChild(new PageNode(root, ConfigTreeNode.charts, cybezo.settings.ChartConfigPanel::new));
        // the time and sales node (ConfigTreeNode.timeSales, the settings the tapes listen to): its page, TimeSalesPanel
        root.addChild(new PageNode(root, ConfigTreeNode.timeSales, cybezo.settings.TimeSalesPanel::new));
        // the scanner window's node (the path its Configure and Fonts open): its font page, ScannerFontConfig
        ConfigTreeNode scanner = new PageNode(root, ConfigTreeNode.scanner, null);
        root.addChild(scanner);
        // The cast requires createContent(null) to return a FontSizePanel; any other type throws
        // ClassCastException when this page is first made.
        scanner.addChild(new PageNode(scanner, ConfigTreeNode.scanner, () -> (FontSizePanel) new feature.configure.plugins.custom.ScannerFontConfig().createContent(null)));
    }

    public ConfigurationManager getManager() {
        return manager;
    }

    public TimePeriodFilter getWindow() {
        return window;
    }

    /** The window over owner: the open one when it already belongs to owner or is showing, otherwise a new one. */
    public TimePeriodFilter windowFor(Window owner) {
        // A new dialog is made when none exists, or when the old one has another owner and is
        // hidden; a visible window is reused even if its owner differs. For example: open from
        // window A, close it, open from window B, and the hidden dialog owned by A is disposed and
        // one owned by B is built.
        if (window == null || (window.getOwner() != owner && !window.isVisible())) {
            if (window != null)
                window.dispose();
            window = new TimePeriodFilter(owner, this);
        }
        return window;
    }

    public void closeWindow() {
        // The window is hidden rather than disposed, so windowFor can reuse it.
        if (window != null)
            window.setVisible(false);
    }

    /** The tree of the window, or null while the window was never shown. */
    public ConfigurationPanel getConfigTree() {
        // Also null while the window exists but initContent has not yet run.
        return window == null ? null : window.getContent();
    }

    /** Reads the nodes again into the tree; the selected node is shown again when it is still there. */
    public void rebuildTree() {
        buildTree(manager.getRoot());
        // buildTree replaced the node objects, so the selection is looked up again by its node
        // path.
        if (selected != null)
            selected = manager.findNode(selected.getNodePath());
        ConfigurationPanel tree = getConfigTree();
        // reload(false) forgets the shown node, so the rebuilt node is displayed.
        if (tree != null)
            tree.reload(false);
    }

    /** Shows the nodes of the tree again (children added or removed), keeping the page. */
    public void refreshTree() {
        ConfigurationPanel tree = getConfigTree();
        if (tree != null)
            tree.reload(true);
    }

    public boolean hasChanges() {
        return manager.getRoot().hasChanges();
    }

    public ConfigContainer getSelectedNode() {
        return selected;
    }

    public void selectNode(ConfigContainer node) {
        // This only records the node and does not change the visible page; showNode does both.
        selected = node;
    }

    /** Selects the node and shows its page when the window is built. */
    public void showNode(ConfigContainer node) {
        selected = node;
        ConfigurationPanel tree = getConfigTree();
        // While the window is hidden or not yet built, only the selection is stored, and
        // initContent shows it at the next opening.
        if (tree != null && window.isVisible())
            tree.display(node);
    }

    public ConfigPanelBase getCurrentPanel() {
        // Null when nothing is selected.
        return selected == null ? null : selected.getPanel();
    }

    public void setCommand(ConfigurationCommand command) {
        // Turning null into NONE keeps takeCommand from returning null, so the NONE check in
        // display always holds.
        this.command = command == null ? ConfigurationCommand.NONE : command;
    }

    /** The command the window was opened with, once. */
    ConfigurationCommand takeCommand() {
        // The command is read and reset in one step, so it runs on exactly one displayed page.
        ConfigurationCommand c = command;
        command = ConfigurationCommand.NONE;
        return c;
    }
}
