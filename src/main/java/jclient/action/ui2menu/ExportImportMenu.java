/*
 * This menu imports and exports files and page content. buildMenu creates the import, export,
 * export-page and export-page-content items, plus the advisor group exporter and importer items.
 * refreshState enables the first three only when a writable, non-blotter page model is present,
 * and it shows the page-content item only when the model's context allows it. exportFile asks for
 * a file name, remembers it in a static field shared by all instances, and writes the current page
 * model to that file. The public static factories let other code build the same items.
 */
package jclient.action.ui2menu;

import feature.blotter.BlotterModel;
import feature.selector.IconRegistry;
import feature.selector.SelectionEvent;
import feature.selector.SelectorType;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.PageTableModel;
import jclient.action.ActionMenu;
import jclient.action.SelectorListener;

import pelbetec.ExportFileHotkeyAction;
import pelbetec.ExportPageContentHotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.ImportFileHotkeyAction;
import pelbetec.MainWinHotkeyMgr;

import ji18n.Language;

import belvalio.Settings;

import veldaren.FileDialogUtils;

import trader.action.Action2;
import trader.action.AlertMenuItem;
import trader.common.ButtonMode;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

public class ExportImportMenu extends ActionMenu {

	/**
	 * Shared by all instances. It stays null until the first export, is then seeded with the
	 * settings path for the default file name, and is updated with each name the user confirms.
	 */
	private static String lastExportName = null;
	
	private JMenuItem importItem;

	private JMenuItem exportItem;

	private JMenuItem exportPageItem;

	private JMenuItem exportPageContentItem;

	public JMenuItem getExportPageItem() {
	    return exportPageItem;
	}
	
	public ExportImportMenu(ClientWindow window) {
		super(window, LabelKeys.EXPORT_IMPORT_MENU);
	}

	private static void exportFile(ClientApp client, TabModel tab) {

		if (lastExportName == null)
			lastExportName = Settings.getFilePath("tickers.csv");

		final String fname = FileDialogUtils.askFileName(tab, Language.get("Enter_export_filename"), lastExportName, ButtonMode.EXPORT);
		// A null name means the dialog was cancelled; the previously remembered name is kept and
		// nothing is written.
		if (fname == null)
			return;
		// Stored before the write, so even a failed export proposes this name the next time.
		lastExportName = fname;
		// The success message is shown only when exportTo reports success.
		if (!client.getPageModel().exportTo(fname))
			return;
		tab.showMessage("MainWin_Inf_48");
	}

	@Override
	public void refreshState() {
		final PageTableModel md = getClientApp().getPageModel();
		// All three items are disabled when there is no page model or when it is read-only, locked
		// or a blotter; for example, a locked model disables all three.
		if (md != null && !(md.isReadOnly() || md.isLocked() || md instanceof BlotterModel)) {
			importItem.setEnabled(true);
			exportItem.setEnabled(true);
			exportPageItem.setEnabled(true);
		} else {
			importItem.setEnabled(false);
			exportItem.setEnabled(false);
			exportPageItem.setEnabled(false);
		}
		// Visible only when both the model and its context exist and the context allows page
		// content export. A null at either step hides the item.
		exportPageContentItem.setVisible(md == null ? false : md.getContext() == null ? false
                                                : md.getContext().canShowPageContentExportMenu());
		super.refreshState();
	}
	
	@Override
	public void buildMenu() {
		super.buildMenu();

		final MainWinHotkeyMgr mgr = getClientWindow().getMainHotkeyMgr();
		final ClientApp client = getClientApp();
		importItem = createImportItem(client, mgr);
		add(importItem);
		exportItem = createExportItem(client, mgr);
		add(exportItem);
		// The export-page item is built from the import action factory, with the client window
		// passed as its tab.
		exportPageItem = createImportAction(client, getClientWindow()).toMenuItem();
        add(exportPageItem);
        // Created here but added only after the separator below, so it ends the menu.
        exportPageContentItem = createExportPageItem(mgr);
        // the advisor's groups and allocation profiles
        add(jfa.FAGroupsAndProfilesExporter.createMenuItem());
        add(jfa.FAGroupsAndProfilesImporter.createMenuItem());

		addSeparator();
        add(exportPageContentItem);
        completeMenu();
	}
	
	public static Action2 createImportAction(ClientApp client, TabModel tab) {
	    return new ImportAction(LabelKeys.EXPORT_PAGE, client, tab);
	}
	
	public static JMenuItem createExportItem(ClientApp client, HotkeyMgr mgr) {
		final JMenuItem orderItem = new AlertMenuItem(mgr, new ExportFileHotkeyAction(), LabelKeys.EXPORT_FILE, true).getMenuItem();
		// Besides the hotkey action, a second listener carrying the file transfer selector type is
		// attached.
		orderItem.addActionListener(new SelectorListener(client, IconRegistry.FILE_TRANSFER));
		return orderItem;
	}

	public static JMenuItem createExportPageItem(HotkeyMgr mgr) {
        return new AlertMenuItem(mgr, new ExportPageContentHotkeyAction(), LabelKeys.EXPORT_PAGE_CONTENT, true).getMenuItem();
	}
	
	public static JMenuItem createImportItem(ClientApp client, HotkeyMgr mgr) {
		final JMenuItem orderItem = new AlertMenuItem(mgr , new ImportFileHotkeyAction(), LabelKeys.IMPORT_FILE, true).getMenuItem();
		orderItem.addActionListener(new SelectorListener(client, IconRegistry.FILE_TRANSFER));
		return orderItem;
	}
	
	@Override
    public void handleSelection(SelectionEvent event) {
	    // The event itself is ignored, and every selection gets the handler's default treatment
	    // for this menu.
	    getSelectionHandler().applyDefault(this);
    }

	/**
	 * Public entry point to the private exportFile.
	 */
	public static void exportFileFor(ClientApp client, TabModel tab) {
		exportFile(client, tab);
	}

	/** Marks the selector the item stood for in the application's selection bar, as SelectorListener does. */
	private static void notifySelector(ClientApp client, SelectorType type) {
		client.getSelectionBar().select(type);
	}

	/**
	 * Package-level access to the private notifySelector.
	 */
	static void notifySelectorFor(ClientApp client, SelectorType type) {
		notifySelector(client, type);
	}
}
