/*
 * Hosts a spread builder as a tab. The builder panel sits under an overlay button that opens the
 * option chain. The tab watches window-group contract changes and listens to the builder's tab so
 * it can restart a background fade. onTabableReady installs the toolbar, shows and fronts the
 * window, requests the content's first contract when none is set, opens the chain window and
 * starts the fade. destroy stops the fade, removes both listeners and clears the chain, and a
 * second call does nothing.
 */
package feature.spreadbuilder.ui;

import feature.configure.plugins.generic.PluginCategories;
import feature.font.FontSettingKey;
import feature.font.FontType;
import feature.group.GroupContractEvent;
import feature.group.WindowGroupManager;
import feature.group.WindowGroupObserver;
import feature.optionchain.ui.OptionChainFrame;
import feature.spreadbuilder.OptionSpreadContent;
import feature.spreadbuilder.SpreadBuilder;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

import jclient.Contract2;

import veldaren.wintab.WintabContractController;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;
import jutils.ColorPalette;

import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;
import trader.configuration.data.TraderConfig;
import trader.option.logic.OptionSupport;
import trader.tab.TabModel;

import obtator.veldaren.effect.EffectsUtil;

/**
 * A tabable object that shows the Spread Builder.
 */
public class SpreadBuilderTab extends veldaren.wintab.WintabTab {
	/**
	 * Registered with WindowGroupManager in the constructor and unregistered in destroy.
	 */
	private final WindowGroupObserver groupListener = new SpreadBuilderDetailsHost(this);
	private veldaren.wintab.WintabContractMenu menuProvider = new SpreadMenuProvider(this);
	/**
	 * Added to the builder's tab in the constructor and removed in destroy.
	 */
	private final WintabStatusListener refreshListener = new SpreadTabRefreshListener(this);
	private final SpreadBuilderPanel3 spreadPanel;
	/**
	 * Owns the contract entry, which serves as the menu provider's editor and combo box and as the
	 * header's content.
	 */
	final WintabContractController tabPanel;
	final veldaren.wintab.WintabEcHandler wintabHelper;
	/**
	 * Created lazily here or by SpreadTabRefreshListener, only when a tab host exists. It is
	 * stopped and cleared in destroy.
	 */
	BackgroundFadeTask chainController;

	public String getSpreadKey() {
		// Used as the contract entry's theme key.
		return getTabable().getStyleName();
	}

	public SpreadBuilderTab(SpreadBuilder comp) {
		super(comp);
		tabPanel = new WintabContractController(comp);
		tabPanel.getContractDb().setEditorId(veldaren.contract.ContractEditor.ID.OPTION_SPREAD);
		tabPanel.getContractDb().setThemeKey(getSpreadKey());
		wintabHelper = new veldaren.wintab.WintabEcHandler(comp);
		// spreadPanel is assigned here, after super has run, which is why applyFont checks it for
		// null.
		spreadPanel = new SpreadBuilderPanel3(comp.getTab());
		tabPanel.getContractDb().setContractListener(comp.getTab().getContractListener());
		setView(createContentPane(spreadPanel));

		// The helper receives the content only when the content is not empty.
		if (!getContent().isEmpty())
			wintabHelper.setContent(getContent());
		spreadPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 0));
		WindowGroupManager.getInstance().registerObserver(groupListener);
		comp.getTab().addListener(refreshListener);
	}

	/**
	 * The panel goes on the default layer and the button on the palette layer above it.
	 * ButtonOverlayPane sizes both and hides the button while the chain is showing.
	 */
	JComponent createContentPane(SpreadBuilderPanel3 node3) {
		JButton button = LabelKeys.OPTION_CHAIN_BUTTON.createButton();
		button.putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
		button.setIcon(IconResources.OPTION_CHAIN.getIcon());
		button.setFont(FontType.GLOBAL.font());
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setHorizontalTextPosition(SwingConstants.LEFT);
		button.setBackground(ColorPalette.OVERLAY_BUTTON_BACKGROUND);
		button.setOpaque(false);
		EffectsUtil.setHoverEffect(button, null);
		JLayeredPane layeredPanel = new ButtonOverlayPane(this, node3, button);
		button.addActionListener(new OptionChainOpenListener(this));
		layeredPanel.add(node3, JLayeredPane.DEFAULT_LAYER);
		layeredPanel.add(button, JLayeredPane.PALETTE_LAYER);
		return layeredPanel;
	}

	@Override
	public void refresh() {
		// The builder refreshes its content before the base tab refresh runs.
		getTabable().refreshContent();
		super.refresh();
	}

	@Override
	public FontSettingKey getFontSettingKey() {
		return new FontSettingKey(PluginCategories.OPTION_TRADING, LabelKeys.FONT_SECTION.getText(),
				LabelKeys.OPTION_CHAIN_BUTTON.getText());
	}

	/**
	 * Returns the spread builder shown by this tab.
	 */
	@Override
	public SpreadBuilder getTabable() {
		return (SpreadBuilder) super.getTabable();
	}

	@Override
	public OptionSpreadContent getContent() {
		return (OptionSpreadContent) super.getContent();
	}

	@Override
	public void groupContractChanged(GroupContractEvent event) {
		Contract2 contract = event.getContract();
		// Contracts the option support check rejects are ignored.
		if (!OptionSupport.isSupported(contract, null, true))
			return;
		// A cached contract is added at once; otherwise it is added later by the details callback.
		if (getClient().getContractCache().contains(contract)) {
			addContract(contract);
			return;
		}
		// details are not loaded yet; add the contract once they arrive
		contract.getDetailsRequest().addCallback(new ContractSelectionListener(this));
	}

	void addContract(Contract2 contract) {
		// An empty contract leaves the builder's model unchanged.
		if (!Contract2.isEmpty(contract))
			getTabable().getTab().setModel(contract);
	}

	@Override
	public void onTabableReady() {
		TabModel newTab = getFrame();
		// a new window shows the first contract its content names
		java.util.List<jfix.ConidExchangePair> contracts = getTabable().getContent().getContracts();
		// The request is made only when the builder has no contract and the content lists at least
		// one. For contracts [A, B], A's conid is requested and selectContract receives the
		// result.
		if (jclient.Contract2.isEmpty(getTabable().getTab().getContract()) && !contracts.isEmpty()) {
			getClient().getContractCache().requestContract(contracts.get(0).getConid(), getTabable()::selectContract);
		}
		installToolbar(newTab);
		newTab.setVisible(true);
		newTab.toFront();
		restoreFocus();
		refresh();
		// The chain window opens only if the chain is not already showing.
		if (!getTabable().getChain().isShowing()) 
			OptionChainFrame.openOptionChainWindow(this, getTabable().getChain());

		newTab.setTitle(LabelKeys.SPREAD_BUILDER_TITLE.getText());
		// the tab fade needs the tab host of the program's own root pane look (none under another look and feel)
		if (chainController == null && newTab.getTabHost() != null) {
			chainController = new BackgroundFadeTask(this, newTab.getTabHost(), null);
		}
		if (chainController != null) {
			// Stopping before starting makes each call restart the fade.
			chainController.stop();
			chainController.start();
		}
	}

	@Override
	public TabModel getFrame() {
		// The tab frames are searched first; otherwise the TabModel ancestor of this tab is used,
		// which may be null.
		TabModel frame = getClient().getWindowManager().getTabFrames().findFrame(getAdapter());
		// a window of the spread builder module is not among the tab frames: the frame holding the tab
		return frame != null ? frame : (TabModel) javax.swing.SwingUtilities.getAncestorOfClass(TabModel.class, this);
	}

	@Override
	public veldaren.wintab.WintabDisplay getDisplay() {
		// The display is the panel's row model.
		return spreadPanel.getRowModel();
	}

	/** The font comes once at once while WintabTab is built, before the panel exists: the panel takes the next one. */
	@Override
	protected void applyFont(java.awt.Font font) {
		if (spreadPanel != null) super.applyFont(font);
	}

	@Override
	public ButtonConfig getTabIcon() {
		return IconResources.SPREAD_BUILDER;
	}

	@Override
	public String getTooltipText() {
		return ArrayUtils.toDisplayText(getTabable().getHintText());
	}

	@Override
	public void destroy() {
		// Makes destroy safe to call more than once.
		if (isDestroyed()) 
			return;

		if (chainController != null) {
			chainController.stop();
			chainController = null;
		}
		getTabable().getTab().removeListener(refreshListener);
		WindowGroupManager.getInstance().unregisterObserver(groupListener);
		// The builder clears its own chain before the base tab is destroyed.
		getTabable().clearChain(getTabable().getChain());
		super.destroy();
	}

	/** The tab window the builder is shown in. */
	public TabModel getWindow() {
		return getFrame();
	}

	/** The tab's whole view (the builder panel in its content pane). */
	public java.awt.Component getRootPanel() {
		return getView();
	}

	private javax.swing.JPanel header;

	/** The panel above the builder: its contract entry. */
	public javax.swing.JPanel getHeaderComponent() {
		// The header is built on the first call and the same instance is returned afterwards.
		if (header == null) {
			header = new javax.swing.JPanel(new java.awt.BorderLayout());
			header.add(tabPanel.getContractDb(), java.awt.BorderLayout.CENTER);
		}
		return header;
	}

	/**
	 * Only stored and returned here.
	 */
	private feature.group.LinkGroup groupLink;

	/** The group the builder's quote details are linked to. */
	public void setGroupLink(feature.group.LinkGroup group) {
		groupLink = group;
	}

	public feature.group.LinkGroup getGroupLink() {
		return groupLink;
	}

	public veldaren.wintab.WintabContractMenu getMenuProvider() {
		return menuProvider;
	}

	public void installToolbar(TabModel newTab) {
		// Each call installs a new toolbar on the given window.
		newTab.setToolbar(new ContractToolbar(this, newTab));
	}

	@Override
	protected TraderConfig getConfig() {
		// Read from the current configuration on every call.
		return getClient().getConfigManager().getCurrent().getTraderConfig();
	}

	@Override
	public String getThemeName() {
		return "Classic";
	}

    /** Switch every guarded branch of the spread builder reads; 0 in normal runs. */
    static int guard = 0;
}
