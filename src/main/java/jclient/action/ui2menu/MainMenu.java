/*
 * This is the top-level main menu of the client window. buildMenu calls buildItems, which
 * subclasses override to lay out their own items, and then completes the menu. The default layout
 * nests the export/import menu and the window submenu, then adds refresh, chart, trade log,
 * activity monitor, models, close, page, print, settings, configure, window and exit entries.
 * refreshState uses enableAction and modelsItem, which are set while the items are built. The
 * window submenu and the desktop action are created lazily, and the desktop label follows the
 * active state of the enclosing frame.
 */
package jclient.action.ui2menu;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import feature.desktop.DesktopState;
import feature.desktop.FrameHost;
import feature.selector.IconRegistry;
import feature.selector.SelectionEvent;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.SettingsFileFilter;
import jclient.action.ActionMenu;
import jclient.action.ActionSource;
import jclient.action.SelectorListener;
import jclient.page.PageFactory;

import pelbetec.HotkeyMenu;
import pelbetec.HotkeyMgr;
import pelbetec.OpenChart;
import pelbetec.SimpleHotkeyMenu;

import ji18n.Language;

import veldaren.ExtendedMenu;

import jutils.ActionItem;
import jutils.ArrayUtils;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

import obtator.veldaren.SettingsFileChooser;

public class MainMenu extends ActionMenu {

	/**
	 * Created on the first getWindowMenu call and reused after that.
	 */
	private ExtendedMenu windowMenu;

	/**
	 * Desktop toggle action, created lazily by getWindowAction; updateWindowAction does nothing
	 * while it is null.
	 */
	private Action2 windowAction;
	/**
	 * Set by each createWindowAction call. refreshState enables it only when pages are enabled,
	 * the session is not active and the status is ready.
	 */
	private Action2 enableAction;
	/** The investment models item: shown only to users who manage models (ClientApp.isModelEnabled). */
	private JMenuItem modelsItem;

	public MainMenu(ClientWindow client) {
		super(client, LabelKeys.MAIN_MENU);
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}
	
	/**
	 * Returns null when the menu is not inside a FrameHost window, including while it has no
	 * window ancestor at all.
	 */
	private DesktopState findDesktopWindow() {
		final Window window = SwingUtilities.getWindowAncestor(this);
		if (!(window instanceof FrameHost))
			return null;
		FrameHost myFrame = (FrameHost) window;
		return myFrame.getDesktopState();
	}

	public static Action2 createTradeAction(ActionSource<? extends TabModel> tab) {
		return new SlotInfo(LabelKeys.SLOT_INFO, tab);
	}

	/**
	 * Also stores the new action in enableAction, so each call replaces the action that
	 * refreshState toggles.
	 */
	public Action2 createWindowAction(final ActionSource<ClientWindow> window, final ActionGroup tabNo) {
		enableAction = new TimeFlags(this, tabNo, window);
		return enableAction;
	}

	public static Action2 createExitAction(ClientWindow window) {
		ActionGroup group = new ActionGroup("Exit");
		return new ExitAction(group, window);
	}

	public static Action2 createSettingsAction(ActionSource<? extends TabModel> tab) {
		return new TabSettingsAction(LabelKeys.TAB_SETTINGS, tab);
	}

	public static Action2 createPrintAction(ActionSource<? extends TabModel> tab) {
		ActionGroup printTxt = new ActionGroup("Print_Txt");
		return new PrintAction(printTxt, tab);
	}

	public static Action2 createPageAction(ClientApp client, ActionSource<? extends TabModel> tab) {
		return new PageAction(LabelKeys.PAGE, client, tab);
	}
	
	public JMenu getWindowMenu() {
		// The hotkey menu kind is chosen once, at first use, but the items are refreshed on every
		// call.
		if (windowMenu == null) {
			final HotkeyMenu wm = HotkeyMenu.isSupported() ? new MainHotkeyMenu(this, "") : new SimpleHotkeyMenu("");
			windowMenu = ExtendedMenu.create(LabelKeys.WINDOW_MENU, wm);
		}
		windowMenu.refreshItems();
		return windowMenu;
	}
	
	@Override
    public void buildMenu() {
        super.buildMenu();
        buildItems();
        completeMenu();
    }
	
	protected void buildItems() {
	    addMenuItems();
	}
	
	private void addMenuItems() {
		// The export/import menu is fetched from the window's menu registry and nested here as a
		// submenu.
		ExportImportMenu fileImports = getClientWindow().getMenuRegistry().get(ExportImportMenu.class);
		Action2 closeAction = createCloseAction(getClientApp());
		Action2 pageAction = createPageAction(getClientApp(), getWindowSource());
		Action2 refreshAction = createRefreshAction(getClientApp(), getWindowSource());
		Action2 printAction = createPrintAction(getWindowSource());
		Action2 settings = createSettingsAction(getWindowSource());
		Action2 dtScreen = createExitAction(getClientWindow());
		JMenuItem orderItem = createHotkeyItem(getClientApp(), getHotkeyMgr());
		
		add(fileImports);
		add(getWindowMenu());
		addSeparator();

		add(new ActionItem(refreshAction, true));
		add(orderItem);
		// the trade log window: the session's executions
		JMenuItem tradeLogItem = new JMenuItem(LabelKeys.TRADE_LOG.text());
		tradeLogItem.addActionListener(e -> talrenex.ExecWindow.open(null));
		add(tradeLogItem);
		// the activity monitor window: orders, trades, positions and executions
		JMenuItem activityMonitorItem = new JMenuItem(LabelKeys.ACTIVITY_MONITOR.text());
		activityMonitorItem.addActionListener(e -> trader.common.factory.CoreFactory.instance().getActivityMonitorFactory().open());
		add(activityMonitorItem);
		// the investment models window of the portfolio
		modelsItem = new JMenuItem(Language.get("Investment_Models"));
		modelsItem.addActionListener(e -> portfolio.PortfolioTabs.openModels());
		add(modelsItem);
		
		addAction(closeAction);
		addAction(pageAction);
		
		addSeparator();
		addAction(printAction);
		
		addSeparator();
		addAction(settings);
		// the configuration window of the session
		addAction(new SettingsAction(LabelKeys.CONFIGURE, getClientApp()));
		
		// This call also registers the action that refreshState enables or disables.
		addAction(createWindowAction(getWindowSource(), LabelKeys.WINDOW_ACTION));
		addAction(dtScreen);
	}
	
    public static Action2 createCloseAction(ClientApp client) {
        return new Settings2(LabelKeys.CLOSE_ACTION, client);
    }

    public static Action2 createRefreshAction(ClientApp client, ActionSource<? extends TabModel> tab) {
        return new RefreshAction(LabelKeys.REFRESH, client, tab);
    }
    
    public static JMenuItem createHotkeyItem(ClientApp client, HotkeyMgr om) {
        JMenuItem orderItem = OpenChart.ACTION.buildMenuItem(om, true);
        orderItem.addActionListener(new SelectorListener(client, IconRegistry.OPEN_CHART));
        return orderItem;
    }
	
	public Action2 getWindowAction(ClientApp app) {
		if (windowAction == null) {
			// Created with the active label and then relabeled at once from the real desktop
			// state.
			windowAction = new WindowAction(this, LabelKeys.DESKTOP_ACTION_ACTIVE);
			updateWindowAction();
		}
		return windowAction;
	}
	
	private void updateWindowAction() {
		if(windowAction==null) {
			return;
		}
		final String old = windowAction.getLabel();
		String name;
        DesktopState myFrame = findDesktopWindow();
		// Without a desktop frame the inactive label is used; otherwise the label depends on
		// whether the frame is active.
		if (myFrame == null)
			name = LabelKeys.DESKTOP_ACTION.getText();
		else
			name = myFrame.isActive() ? LabelKeys.DESKTOP_ACTION_ACTIVE.getText() : LabelKeys.DESKTOP_ACTION.getText();
		// When the label is unchanged, the method returns without relabeling or repainting.
		if (ArrayUtils.isEqual(old, name))
			return;
		windowAction.setLabel(name);
		repaint();
	}
	
	@Override
	public void refreshState() {
	    // For example, with pages enabled and status ready, an active session still disables the
	    // action.
	    enableAction.setActionEnabled(PageFactory.isEnabled() && !getClientApp().getSession().isActive() && getClientApp().getStatus().isReady());
		// The desktop label is kept current only while the desktop feature is on.
		if(getClientApp().getFeatures().isDesktopEnabled()) {
			updateWindowAction();
		}
		// Skipped until getWindowMenu has created the submenu.
		if (windowMenu != null) {
			windowMenu.refreshItems();
		}
		modelsItem.setVisible(getClientApp().isModelEnabled());
		super.refreshState();
	}
	
    private static void saveSettingsAs(ClientApp client, TabModel tab) {
        // The chooser starts in the client's settings directory, converted to a string.
        final SettingsFileChooser chooser = new SettingsFileChooser("" + client.getSettingsDirectory());
        chooser.setFileFilter(new SettingsFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle(Language.get("Save_Settings_As"));
        if (chooser.showDialog(tab, LabelKeys.SAVE_BUTTON.getText()) != JFileChooser.APPROVE_OPTION)
            return;
        String path = chooser.getSelectedFile().getAbsolutePath();
        // The search for a dot covers only the part after the last separator, so a dot in a folder
        // name does not count. For example, /a.b/mysettings becomes /a.b/mysettings.xml, while
        // mysettings.cfg is kept as it is.
        int clientLocation = path.substring(path.lastIndexOf(File.separator) + 1).indexOf('.');
        if (clientLocation == -1)
            path += ".xml"; // NON-NLS
        client.saveSettings(path);
    }
    
    @Override
    public void handleSelection(SelectionEvent event) {
        // The event is passed on to the handler together with this menu.
        getSelectionHandler().apply(this, event);
    }

    /**
     * Package-level access to the private saveSettingsAs.
     */
    static void saveSettingsFor(ClientApp client, TabModel tab) {
        saveSettingsAs(client, tab);
    }

    /**
     * Package-level access to the private findDesktopWindow; the result is null outside a
     * FrameHost.
     */
    static DesktopState desktopStateOf(MainMenu menu) {
        return menu.findDesktopWindow();
    }
}
