/*
 * Keeps a tree of settings nodes and opens the settings window, as a frame or a dialog, at a
 * chosen node. Callers give a config id. keyOf/resolveKey turn it into a full '#'-separated path
 * using the root's findPaths, and findNode walks the children of root token by token to find the
 * node. The open methods refresh the tree first, look up the node, tell the FrameManager to show
 * it, and make the window visible through showFrame or showDialog. Shared state is the
 * ConfigType-to-path map, a listener registry keyed by path, and a FrameManager that is null on
 * the server. openLayout picks a node from a column layout's name. Actions are built only when the
 * client's UI filter accepts the feature.
 */
package feature.configure;

import feature.blotter.BlotterTags;
import feature.configure.data_holders.layout.ColumnLayoutHolder;
import feature.configure.data_holders.layout.LayoutRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ibgconnect.GatewayApp;

import iserver.ServerContext;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.ManagedWindow;

import jcolumn.Layout;
import jcolumn.LayoutTypes;

import ji18n.Language;

import jtable.layout.LayoutConverter;

import veldaren.ColumnsAction;

import jutils.ArrayUtils;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.panels.generic.GenericPanel;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.configure.plugins.custom.LayoutConfigNode;
import feature.configure.plugins.custom.section.StockLoanSection;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.RootConfigNode;

import trader.configuration.ConfigChangeListener;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

import jclient.ClientWindow;

/**
 * Each instance owns its own tree, node-key map and listener registry; the only static member is
 * the public disabled flag.
 */
public class ConfigurationManager {

  /**
   * Created once in the constructor; every path lookup in findNode starts from this node.
   */
  private final CustomConfigNode root;
  /**
   * Null when ServerContext reports a server, so every method that dereferences it can only run on
   * a client.
   */
  private final FrameManager frameManager;

  /**
   * Keys are full node path strings as produced by pathOf or keyOf, not raw config ids.
   */
  private final ConfigurationListenerRegistry listeners = new ConfigurationListenerRegistry();
  /**
   * Filled by mapConfig and emptied by reset and by every refreshConfig, so mappings must be
   * recorded again after each refresh.
   */
  private final HashMap<ConfigType, String> nodeKeys = new HashMap<ConfigType, String>();

  /**
   * Built over root; refreshConfig reloads it directly while the FrameManager has no config tree
   * yet.
   */
  private final ValidationIssue treeModel;
  private final GenericPanel genericPanel = new GenericPanel();

  public static boolean disabled;

  /**
   * root is assigned before treeModel because treeModel wraps it. FrameManager receives this
   * before treeModel is assigned, so getTreeModel still returns null while the FrameManager
   * constructor runs.
   */
  public ConfigurationManager() {
    root = createRoot();
    /** No frame manager on the server */
    frameManager = ServerContext.getInstance().isServer() ? null : new FrameManager(this);
    treeModel = new ValidationIssue(root);
  }
  public ConfigurationListenerRegistry getListeners() {return listeners;}

  private final CurrentSettings current = new CurrentSettings();

  /** The settings in force (the user settings the pages edit). */
  public CurrentSettings getCurrent() {return current;}

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public FrameManager getFrameManager() {return frameManager;}

  public ValidationIssue getTreeModel() {return treeModel;}

  public GenericPanel getGenericPanel() {return genericPanel;}

  public CustomConfigNode getRoot() {return root;}

  /**
   * Clears only the mappings and the listeners; the node tree and the window stay as they are.
   */
  public void reset() {
    nodeKeys.clear();
    listeners.clear();
  }

  /**
   * The path must hold at least one token, or the first nextToken throws. That first token is
   * skipped whatever its text is. Each later token must equal the key of one child of the current
   * node. Example: "Configuration#Blotter#Orders" looks for a child "Blotter" under root, then a
   * child "Orders" under it. A single-token path returns root, and any token with no matching
   * child makes the result null.
   */
  public ConfigContainer findNode(String path) {
    StringTokenizer st = new StringTokenizer(path, "#");
    ConfigContainer node = root;
    st.nextToken(); // skip the root token
    while (st.hasMoreTokens() && node != null) {
      String key = st.nextToken();
      boolean found = false;
      for (int i = 0, n = node.getChildCount(); i < n; i++) {
        ConfigContainer child = (ConfigContainer) node.getChildAt(i);
        String name = child.getNodeKey();
        // A child whose key is the alias key is compared by its translated label text instead.
        if (ArrayUtils.isEqual(RootConfigNode.ALIAS_KEY, name))
          name = LabelKeys.ALIAS_LABEL.getText();
        // The requested token is translated the same way only when it is the last one, so the
        // alias can only be matched at the end of a path.
        if (!st.hasMoreElements() && ArrayUtils.isEqual(RootConfigNode.ALIAS_KEY, key))
          key = LabelKeys.ALIAS_LABEL.getText();
        if (ArrayUtils.isEqual(name, key)) {
          node = child;
          found = true;
          break;
        }
      }
      if (!found) {
        node = null;
        break;
      }
    }
    return node;
  }

  private CustomConfigNode createRoot() {
    return new CustomConfigNode(null);
  }

  /**
   * Returns the key unchanged when it is already the root's own path. Otherwise it returns the
   * first path from findPaths, or null when findPaths returns null.
   */
  private String resolveKey(String key) {
    if (key.equals(getRoot().getNodePath()))
      return key;
    List<String> paths = getRoot().findPaths(key);
    return paths != null ? paths.get(0).toString() : null;
  }

  /**
   * A later call with the same config key replaces the earlier path.
   */
  public void mapConfig(TraderConfig configKey, ConfigTreeNode leaf) {
    final String path = leaf.getNodePath();
    nodeKeys.put(configKey.getConfigKey(), path);
  }

  /** Resolve a {@link ConfigType} into its associated config node path.
   * @param key
   * @return The node path or null
   **/
  public String keyFor(ConfigType key) {
    // Null when the type was never mapped or the map was cleared by refreshConfig or reset.
    String value = nodeKeys.get(key);
    return value;
  }

  /**
   * Build up configuration node path
   * @param pathTokens the path components
   */
  public String buildPath(String... pathTokens) {
    // The result always starts with "Configuration". Example: buildPath("Blotter","Orders") gives
    // "Configuration#" followed by the two tokens, each replaced by its Language text when
    // Language has that key. A first token of "Configuration" goes through Language itself, but
    // the prefix added for any other first token stays literal.
    StringBuilder buf = new StringBuilder();
    for(String t : pathTokens) {
      if (buf.length()==0 && !"Configuration".equals(t)) {
        buf.append("Configuration");
      }
      if (buf.length()>0) {
        buf.append("#");
      }
      buf.append(Language.hasKey(t) ? Language.get(t) : t);
    }
    return buf.toString();
  }

  /**
   * Find the full path of specified configId.
   */
  public String keyOf(String configId) {
    return resolveKey(configId);
  }

  /**
   * Find the full path of given configId and sub path.
   */
  public String pathOf(String configId, String subPath) {
    final String idPath = keyOf(configId);
    return idPath + "#" + subPath;
  }

  /**
   * Find the config node of given config id and sub path.
   */
  public ConfigContainer findNodeAt(String configId, String subPath) {
    return findNode(pathOf(configId, subPath));
  }

  /**
   * Find registered config node with given path.
   * @param path
   */
  public ConfigContainer nodeAt(String path) {
    return findNode(path);
  }

  /** Find the config node for given config id. */
  public ConfigContainer findNodeForKey(String configId) {
    // Null when the id does not resolve to a non-empty path or when no node lies at that path.
    final ConfigContainer node;
    final String path = keyOf(configId);
    if ( ArrayUtils.isNotEmpty(path) )
      node = findNode(path);
    else
      node = null;
    return node;
  }

  /**
   * The nodeKeys map is cleared before the rebuild so that no stale mapping survives it. The pages
   * plugin is refreshed before the tree reloads so that new pages are already present when their
   * nodes are built. The config callback is told only once ClientApp reports it is ready.
   */
  public void refreshConfig()
  {
    if( getRoot() != null  )
    {
      nodeKeys.clear();
      // the pages made since the tree was built get their nodes under Pages
      feature.configure.plugins.custom.ConfigPagesPlugin.refreshInstance();

      if(getFrameManager().getConfigTree() == null)
        treeModel.reload();
      else
        getFrameManager().getConfigTree().reload(false);
    }

    if (ClientApp.isReady())
      getClient().getContext().getConfigCallback().onConfigReady();
  }

  /**
   * Order matters: the config is refreshed first, then the FrameManager rebuilds its tree, then
   * every root node reloads.
   */
  public void reload() {
    refreshConfig();
    frameManager.rebuildTree();
    RootConfigNode.reloadAll();
  }

  /**
   * Skips the refresh, and with it the clearing of nodeKeys, when the FrameManager reports no
   * changes.
   */
  public void refreshIfChanged() {
    if( getFrameManager().hasChanges() )
      refreshConfig();
  }

  /**
   * Does nothing unless the settings window exists and is visible. Otherwise it closes the window
   * and reopens it at the previously selected node.
   */
  public void refreshWindow()
  {
    final TimePeriodFilter wnd = frameManager.getWindow();
    if(wnd == null || !wnd.isVisible())
    {
      return;
    }
    // reopen the window when currently opened
    frameManager.closeWindow();
    openDefault();
  }

  /**
   * Reads the selected node before refreshing, because the refresh may remove it. The stored path
   * is then checked against the new tree and replaced by the translated root name when it no
   * longer resolves. The window opens over the application's main frame.
   */
  public void openDefault()
  {
    ConfigContainer selected = frameManager.getSelectedNode();
    final String defName = Language.get("Configuration");
    String nodePath = selected == null ? defName : selected.getNodePath();
    refreshConfig();
    // make sure the stored path is valid
    if(nodePath != defName && findNode(nodePath) == null)
      nodePath = defName;
    openWindow(nodePath, defaultFrame());
  }

  public void open(final String id, final String subPath, Window owner) {
    openPath(id, subPath, owner, null);
  }

  /**
   * The owner's updates are suspended only for the refresh and resumed before the window opens.
   * Example: ("Blotter","Orders") opens at keyOf("Blotter") + "#Orders".
   */
  public void openPath(final String id, final String subPath, Window owner, final Runnable callback)
  {
    if (owner instanceof ManagedWindow)
      ((ManagedWindow)owner).suspendUpdates();

    refreshConfig();

    if (owner instanceof ManagedWindow)
      ((ManagedWindow)owner).resumeUpdates();

    openWindowWithCallback(pathOf(id, subPath), owner, callback);
  }

  /**
   * Passes no frame, so the window is whatever FrameManager.windowFor returns for null.
   */
  public void openNode(String nodeKey)
  {
    openWindow(nodeKey, (JFrame)null);
  }

  /**
   * Select the tree node associated with given key.
   * @param key
   */
  public void selectNode(String key) {
   ConfigContainer n = findNodeForKey(key);
    if ( n != null )
      frameManager.selectNode(n);
  }

  public void openFrame(String nodeKey, JFrame frame)
  {
    openFrameCommand( nodeKey, frame, ConfigurationCommand.NONE);
  }

  public void openFrameWithCallback(String nodeKey, JFrame frame, Runnable callback)
  {
    openFrameFull( nodeKey, frame, ConfigurationCommand.NONE, callback);
  }

  public void openFrameCommand(String nodeKey, JFrame frame, ConfigurationCommand command)
  {
    openFrameFull( nodeKey, frame, command, null);
  }

  /**
   * Refreshes before resolving so that ids of newly built nodes resolve. When the id has no path,
   * nothing opens and nothing is logged.
   */
  private void openFrameFull(String nodeKey, JFrame frame, ConfigurationCommand command, final Runnable callback)
  {
    refreshConfig();
    final String path = keyOf(nodeKey);
    if (path != null ) {
      openNodeInFrame(path, frame, true, command, callback);
    }
  }

  /**
   * Unlike the frame variants, no refresh happens before the id is resolved.
   */
  public void openDialog(String nodeKey, JDialog dialog, ConfigurationCommand command)
  {
    final String path = keyOf(nodeKey);
    openDialogNode( path, dialog, command);
  }

  public TimePeriodFilter openWindow(String nodeKey, Window window) {
    return openWindowWithCallback(nodeKey, window, null);
  }

  /**
   * The window must be null, a JFrame or a JDialog. A null window goes to the frame branch, and
   * any other Window type fails the JDialog cast.
   */
  public TimePeriodFilter openWindowWithCallback(String nodeKey, Window window, final Runnable callback) {
    if (window == null)
      return openNodeInFrame( nodeKey, (JFrame) window, true, ConfigurationCommand.NONE, callback);

    return (window instanceof JFrame) ? openNodeInFrame( nodeKey, (JFrame) window, true, ConfigurationCommand.NONE, callback) :
      openNodeInDialog( nodeKey, (JDialog) window, true, ConfigurationCommand.NONE, callback);
  }

  /**
   * The path comes from buildPath, so the parts are translated and prefixed with "Configuration"
   * before the lookup.
   */
  public void openPathIn(JFrame window, String... pathParts)
  {
    String configPath = buildPath(pathParts);
    openFrameNode(configPath, window, true);
  }

  public void openDialogNode(String nodeKey, JDialog dialog, ConfigurationCommand command)
  {
    openNodeInDialog( nodeKey, dialog, true, command, null);
  }

  /**
   * Opens the settings window over the frame at the node of the window with that title under the
   * node nodeKey (a path); at nodeKey's node when the window has no node of its own.
   */
  public void openConfig(String windowTitle, String nodeKey, JFrame owner)
  {
    // Example: nodeKey "Configuration#Charts" and title "Quotes" open
    // "Configuration#Charts#Quotes" when that node exists, and "Configuration#Charts" otherwise.
    // This entry point never reloads the frame.
    String path = nodeKey + "#" + windowTitle;
    openFrameNode(windowTitle != null && findNode(path) != null ? path : nodeKey, owner, false);
  }

  public void openFrameNode(String nodeKey, JFrame frame, boolean reloadFrame)
  {
    openNodeInFrame( nodeKey, frame, reloadFrame, ConfigurationCommand.NONE, null);
  }

  /**
   * A missing node gets one retry after a refresh. If it is still missing, the key is logged, root
   * is selected and the window is shown anyway, so a window is returned in both cases.
   */
  public TimePeriodFilter openNodeInFrame(String nodeKey, JFrame frame, boolean reloadFrame, ConfigurationCommand command, final Runnable callback) {
    ConfigContainer w = findNode(nodeKey);
    if ( w == null ) {
      refreshConfig();
      w = findNode(nodeKey);
    }

    if ( w != null )
      return showNodeInFrame(w, frame, reloadFrame, command, callback);
    ArrayUtils.logError("Configuration plugin not found for node key : " + nodeKey);
    frameManager.selectNode(getRoot());
    return showFrame(frame, command, callback);
  }

  /**
   * Unlike the frame variant, there is no refresh-and-retry; an unknown key falls straight back to
   * root.
   */
  private TimePeriodFilter openNodeInDialog(String nodeKey, JDialog component, boolean reloadFrame, ConfigurationCommand command, final Runnable callback) {
    ConfigContainer w = findNode(nodeKey);
    if ( w != null )
      return showNodeInDialog(w, component, reloadFrame, command, callback);
    else
      frameManager.selectNode(getRoot());

    return showDialog(component, command, callback);
  }

  public void openTabInFrame(ConfigContainer plugin, JFrame frame, boolean reloadFrame)
  {
    showNodeInFrame( plugin, frame, reloadFrame, ConfigurationCommand.NONE, null);
  }
  /**
   * Open given node in specified frame.
   */
  public TimePeriodFilter showNodeInFrame(ConfigContainer node, JFrame frame, boolean reloadFrame, ConfigurationCommand command, final Runnable callback) {
    frame = frameOf(frame);
    if (frame instanceof ManagedWindow)
      ((ManagedWindow)frame).suspendUpdates();

    ConfigContainer root = findNode(node.getNodePath()); // re-resolve the node in the current tree

    TimePeriodFilter jFrame = frameWindow(frame);
    // Reloading happens only while the window is hidden. The workspace storage is saved first,
    // unless the client is read-only, and then the node's editor reloads. An open window therefore
    // keeps the edits shown in it.
    if (reloadFrame)
    {
      if (jFrame != null && !jFrame.isVisible())
      {
        if (!client().isReadOnly())
          client().getWorkspace().getStorage().save();
        root.getEditor().reload(false);
      }
    }

    frameManager.showNode(root);

    jFrame = showFrame(frame, command, callback);
    return jFrame;

  }

  /**
   * Storage is saved whenever reloadFrame is set, whether or not the dialog is visible, and the
   * editor is not reloaded.
   */
  private TimePeriodFilter showNodeInDialog(ConfigContainer root, JDialog dialog, boolean reloadFrame, ConfigurationCommand command, final Runnable callback)
  {
    TimePeriodFilter configWindow = dialogWindow(dialog);

    if (reloadFrame)
    {
      client().getWorkspace().getStorage().save();
    }
    frameManager.showNode(root);
    configWindow = showDialog(dialog, command, callback);

    return configWindow;

  }

  /**
   * Setup runs only for a hidden window, in this order: clear the modified flag, set the command,
   * pack, build content, run the callback, then show. The callback therefore sees the built
   * content before the window appears. For a window already visible, the command and callback are
   * ignored.
   */
  private TimePeriodFilter showFrame(JFrame frame, ConfigurationCommand command, final Runnable callback) {

    TimePeriodFilter jFrame = frameWindow(frame);
    final boolean visible = jFrame.isVisible();

    if (!visible)
    {
      getRoot().setModified(false);

      frameManager.setCommand(command);

      jFrame.pack();
      jFrame.initContent();

      if (callback != null)
        callback.run();

      jFrame.setVisible(true);
    }
    // Pairs with the suspendUpdates call in showNodeInFrame on the same converted frame.
    if (frame instanceof ManagedWindow)
      ((ManagedWindow)frame).resumeUpdates();
    return jFrame;
  }

  /**
   * Returns the JFrame that holds a ClientWindow's content panel; the cast requires that ancestor
   * to be a JFrame. Any other frame, including null, comes back unchanged.
   */
  protected static JFrame frameOf(JFrame frame) {
    if (frame instanceof ClientWindow) {
      final ClientWindow cw = (ClientWindow) frame;
      if (cw.getContentPanel() != null)
        frame = (JFrame) SwingUtilities.getWindowAncestor((Component) cw.getContentPanel());
    }
    return frame;
  }

  /**
   * Same order of setup as showFrame, plus copying the dialog's modality. The dialog must
   * therefore be non-null whenever the window is hidden.
   */
  private TimePeriodFilter showDialog(JDialog dialog, ConfigurationCommand command, final Runnable callback)
  {
    TimePeriodFilter configWindow = dialogWindow(dialog);
    if (!configWindow.isVisible())
    {
      getRoot().setModified(false);
      configWindow.setModal(dialog.isModal());
      frameManager.setCommand(command);
      configWindow.pack();
      configWindow.initContent();

      if (callback != null)
        callback.run();

      configWindow.setVisible(true);
    }
    return configWindow;
  }

  public TimePeriodFilter getConfigWindow()
  {
    return frameManager.getWindow();
  }

  /**
   * Goes through frameOf, so a ClientWindow and its host frame map to the same settings window.
   */
  public TimePeriodFilter frameWindow(JFrame frame)
  {
    return frameManager.windowFor(frameOf(frame));
  }

  public TimePeriodFilter dialogWindow(JDialog dialog)
  {
    return frameManager.windowFor(dialog);
  }

  /**
   * Fixed layout names map to an id plus a sub-path. Other names pick a category node and then a
   * child of it. Example: a watchlist-type layout named "MyList" resolves to
   * resolveKey("WatchlistLayouts") + "#MyList". A layout named "Default" resolves to the Layouts
   * node plus the node named after its layout type. The tree is refreshed before any path is
   * resolved.
   */
  public void openLayout(Window window, Layout _columnLayout, String tab)
  {
    String path = null;
    Layout columnLayout = LayoutConverter.convert(_columnLayout);
    
    refreshConfig();
    
    String layoutName = columnLayout.getName();
    
    if ("Blotter Orders".equals(layoutName))
      path = pathOf( "Blotter", "Orders");
    else if ("Blotter Cross Orders".equals(layoutName))
        path = pathOf("Blotter", BlotterTags.CROSS_ORDERS);    
    else if("Quote Matrix".equals(layoutName))
      path = pathOf( "Watchlist", LabelKeys.QUOTE_MATRIX.getText());
    else if("Quote Details".equals(layoutName))
      path = pathOf( "Quote_Details", LabelKeys.COLUMNS.getText());
    else if( "Order Entry".equals(layoutName))
      path = pathOf(ConfigTreeNode.ORDER_ENTRY_ID, LabelKeys.COLUMNS.getText());
    else if("Stock Loan/Borrow".equals(layoutName))
      path = pathOf( "Stock_Loan_Borrow", StockLoanSection.LOAN_BORROW);
    else if("Optimizer Loan".equals(columnLayout.getName()))
      path = pathOf( "Yield_Optimizer", LabelKeys.OPTIMIZER_LOAN.getText());
    else if("Optimizer Borrow".equals(columnLayout.getName()))
      path = pathOf( "Yield_Optimizer", LabelKeys.OPTIMIZER_BORROW.getText());
    else if("Portfolio".equals(columnLayout.getName()))
      path = pathOf( "Portfolio_Window", LabelKeys.PORTFOLIO.getText());
    else if("Asset Grouped".equals(columnLayout.getName()))
      path = pathOf( "Portfolio_Window", LabelKeys.ASSET_GROUPED.getText());
    else if("ChartQuoteZoneRight".equals(layoutName) || "ChartQuoteZoneMiddle".equals(layoutName))
      path = pathOf( "Charts", LabelKeys.CHART_QUOTE_ZONE.getText());
    else if(ArrayUtils.isEqual("Fundamentals Scanner", layoutName))
      path = pathOf( "Fundamentals", LabelKeys.FUNDAMENTALS_SCANNER.getText());
    else {
      boolean isScannerPage = false;

      if(LayoutTypes.isGenericLayout(layoutName))
        path = resolveKey(ConfigTreeNode.LAYOUTS_ID);
      else if("BasketLayout".equals(layoutName))
        path = resolveKey("BasketTraderNode");
      else if("ScannerLayoutNew".equals(columnLayout.getName()) || LayoutRegistry.getInstance().getScannerLayouts().contains(columnLayout.getName())) {
        path = resolveKey("Scanner");
        isScannerPage = true;
      } else if(LayoutTypes.isScannerLayout(columnLayout.getName())) {
        path = resolveKey("Scanner");
        layoutName = "ScannerLayoutNew";
        columnLayout = LayoutTypes.SCANNER.newLayout();
        isScannerPage = true;
      } else if ("Futures EFP".equals(layoutName))
        path = resolveKey("Fundamentals");
      else
        path = resolveKey(columnLayout.getType() == LayoutTypes.WATCHLIST ? "WatchlistLayouts" : "OtherLayouts");

      // These built-in names share a single node per layout type instead of one node per name.
      if("Default".equals(layoutName)
          || "Pending".equals(layoutName)
          || "ScaleTrader".equals(layoutName)
          || "Volatility".equals(layoutName)
          || "Order confirm".equals(layoutName)
          || "Order Ticket".equals(layoutName))
        path = path + '#' + LayoutConfigNode.nodeName( columnLayout.getType());
      else if ("Futures EFP".equals(layoutName))
        path += "#" + LabelKeys.FUTURES_EFP.getText();
      else if(isScannerPage)
      {
        path = path + "#" + "ScannerLayoutNew";
      }
      else
        path = path + '#' + layoutName;
    }
    
    // Any unknown path falls back to the Layouts node for the default layout type.
    ConfigContainer plugin = findNode(path);
    if ( plugin == null ) {
      plugin = findNode(resolveKey(ConfigTreeNode.LAYOUTS_ID) + '#' + LayoutConfigNode.nodeName( LayoutTypes.DEFAULT));
    }
    // Only a LayoutConfigNode receives the layout, and that includes the default fallback node.
    if ( plugin instanceof LayoutConfigNode )
      ((LayoutConfigNode)plugin).setLayout( columnLayout);

    // The window must be a JFrame or a JDialog, because every other value is cast to JDialog.
    if(window instanceof JFrame)
    {
      showNodeInFrame(plugin, (JFrame) window, true, ConfigurationCommand.NONE, null );
    }
    else
    {
      showNodeInDialog(plugin, (JDialog) window, true, ConfigurationCommand.NONE, null );
    }
    // A LayoutPanel selects the tab first, and the current panel is read again because that
    // selection can change it. The tab is then selected on the first ColumnLayoutHolder inside the
    // panel, or else on its first JTabbedPane.
    if (tab != null) {
      final ColumnLayoutHolder configPanel;
      ConfigPanelBase panel = frameManager.getCurrentPanel();
      if(panel instanceof LayoutPanel) {
        ((LayoutPanel)frameManager.getCurrentPanel()).selectTab(tab);
        panel = frameManager.getCurrentPanel();
      }
      configPanel = findConfigPanel(panel);
      if(configPanel != null)
        configPanel.selectTab(tab);
      else
        selectTab(tab);
    }
  }

  /**
   * Uses the first JTabbedPane found depth-first; when no tab has that title, indexOfTab returns
   * -1 and nothing changes.
   */
  public void selectTab(String name) {
    JTabbedPane tab = findTabbedPane(frameManager.getCurrentPanel());
    if(tab != null)
    {
      int index = tab.indexOfTab(name);
      if(index > -1)
      {
        tab.setSelectedIndex(index);
      }
    }
  }

  /**
   * Chooses the gateway's main frame in gateway mode and the client main frame otherwise.
   */
  private static JFrame defaultFrame()
  {
    JFrame activeWindow = client().isGatewayMode() ? GatewayApp.getInstance().getMainFrame() : ClientApp2.getMainFrame();
    return activeWindow;
  }

  /**
   * Searches depth-first in component order and tests each component before looking inside it, so
   * the first match in that order wins. Returns null when there is no match.
   */
  private static ColumnLayoutHolder findConfigPanel(Container container)
  {
    for(Component c : container.getComponents())
    {
      if(c instanceof ColumnLayoutHolder)
        return (ColumnLayoutHolder) c;
      else if(c instanceof Container) {
        final ColumnLayoutHolder lp = findConfigPanel((Container) c);
        if(lp != null) {
          return lp;
        }
      }
    }
    return null;
  }
  /**
   * Same depth-first search as findConfigPanel, but for the first JTabbedPane.
   */
  private static JTabbedPane findTabbedPane(Container container)
  {
    for(Component c : container.getComponents())
    {
      if(c instanceof JTabbedPane)
        return (JTabbedPane) c;
      else if(c instanceof Container) {
        final JTabbedPane lp = findTabbedPane((Container) c);
        if(lp != null) {
          return lp;
        }
      }
    }
    return null;
  }

  /**
   * Adding and removing both go through pathOf, so a removal matches only while the id still
   * resolves to the same path.
   */
  public void addPathListener(String configId, String subPath, ConfigChangeListener listener) {
    addKeyListener(pathOf(configId, subPath), listener);
  }

  public void removePathListener(String configId, String subPath, ConfigChangeListener listener) {
    removeKeyListener(pathOf(configId, subPath), listener);
  }

  public void addNodeListener(String nodekey, ConfigChangeListener listener) {
    addKeyListener(keyOf(nodekey), listener);
  }

  public void removeNodeListener(String nodekey, ConfigChangeListener listener) {
    removeKeyListener(keyOf(nodekey), listener);
  }

  /** Listens to the settings node of the id (e.g. "Time-Sales"): told when its settings change. */
  public void addConfigListener(String configId, ConfigChangeListener listener) {
    addNodeListener(configId, listener);
  }

  public void removeConfigListener(String configId, ConfigChangeListener listener) {
    removeNodeListener(configId, listener);
  }

  public void addKeyListener(String key, final ConfigChangeListener listener) {
    getListeners().addListener(key, listener);
  }

  public void removeKeyListener(String key, ConfigChangeListener listener) {
    getListeners().removeListener(key, listener);
  }

  /**
   * Resolves the id to its path and has the registry fire the listeners registered under that
   * path.
   */
  public void clearListeners(String configKey) {
    final String key = keyOf(configKey);
    getListeners().fireListeners(key);
  }

  /**
   * Create new action for configuring given node with specified sub path and icon.
   */
  public TradeAction createNodeAction(String nodeid, String subpath, String icon, final ApplicationMode appMode) {
    // The label that createPanelAction sets is replaced by the translated "Configure_Columns" text
    // followed by "...".
    TradeAction action = createPanelAction(pathOf(nodeid, subpath), icon, appMode);
    action.setLabel(Language.get("Configure_Columns")+"...");
    return action;
  }

  public ColumnsAction createColumnsAction(String path, final ApplicationMode appMode) {
    return createColumnsActionFor(path, null, appMode);
  }

  public ColumnsAction createColumnsActionFor(String nodeid, String subpath, final ApplicationMode appMode) {
    // The sub-path is appended only when it is non-null, and the panel action is wrapped in a
    // ColumnsAction.
    String key = resolveKey(nodeid);
    if ( subpath != null )
      key += "#"+subpath;
    final ColumnsAction action = new ColumnsAction(createPanelAction(key, null, appMode), null, null);
    return action;
  }

  /**
   * Create new action for panel associated with given path
   */
  public TradeAction createPanelAction(String nodeid, String description, final ApplicationMode appMode) {
    // Carries no feature id; createPanelActionFor is the variant that takes one.
    final ConfigNodeAction nodeAction = new ConfigNodeAction(nodeid, (String) null, appMode);
    return createActionWithLabel(nodeAction, description);
  }

  public TradeAction createPanelActionFor(String path, String featureId, String description, final ApplicationMode appMode) {
    final ConfigNodeAction nodeAction = new ConfigNodeAction(path, featureId, appMode);
    return createActionWithLabel(nodeAction, description);
  }

  public TradeAction createActionWithLabel(FeatureFlags feature, String label)
  {
    return createActionIfAccepted( feature, true, label);
  }
  public TradeAction createAction(FeatureFlags feature)
  {
    return createActionIfAccepted( feature, false, null);
  }

  /**
   * Returns null when the client's UI filter rejects the feature, so callers must check for null.
   * Otherwise the action is a RowFilter built over this manager.
   */
  protected TradeAction createActionIfAccepted(FeatureFlags feature, boolean setName, String label)
  {
    TradeAction action = null;
    if(client().getUiFilter().acceptsUI(feature)) {
      final RowFilter filter = new RowFilter(this, feature, setName, label);
      action = filter;
    }
    return action;
  }

  /**
   * Package-level shortcut to the ClientApp singleton.
   */
  static ClientApp client() { return ConfigurationManager.getClient();}
}
