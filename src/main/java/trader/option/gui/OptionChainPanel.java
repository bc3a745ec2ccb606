/*
 * Builds the option chain view from a data model, a pair row model over it, a portfolio toolbar
 * and a chain table, all inside a titled panel with a column popup on the scroll pane. The
 * constructor creates these in order and ends by showing the first selected contract through
 * refresh. refresh sets the title and border actions, drops the table overline and reloads the
 * rows. The border actions depend on the context's option chain action and on trading permission.
 * dispose tears the parts down in a fixed order, while clearView empties the view but keeps every
 * part alive.
 */
package trader.option.gui;

import feature.font.FontType;
import feature.namedef.NameDef;
import feature.ui.TitledPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.SwingUtils;
import jclient.ClientApp;
import jclient.RowItem;
import jclient.Contract2;

import jcolumn.Layout;

import jfix.SecType;

import pelbetec.selection.Context;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.IExtraContentProvider;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.action.TradeAction;
import trader.common.ChartContext;
import trader.common.IconResources;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.option.OptionTraderContext;
import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;
import trader.option.data.OptionTraderConfig;

import obtator.trader.common.Traversal;
import obtator.trader.common.traverse.PopupTrigger;
import obtator.trader.common.traverse.TraversePolicy;

public class OptionChainPanel extends JPanel {
	
	/**
	 * Number of rows the table is sized to show at once.
	 */
	private static final int VISIBLE_ROW_COUNT = 10;

	private final OptionTraderContext context;
	private OptionChainTable2 dataModel;
	private OptionPairTable rowModel;
	private PortfolioTableModel toolbar;
	private final OptionChainTable table;
	private Traversal traverser;
	private ColumnContextMenu popup;
	private TitledPanel contentPanel;

	public PortfolioTableModel getToolbar() {
		return toolbar;
	}

	public OptionChainTable2 getDataModel() {
		return dataModel;
	}

	public OptionPairTable getRowModel() {
		return rowModel;
	}

	public OptionChainTable getTable() {
		return table;
	}

	public TitledPanel getContentPanel() {
		return contentPanel;
	}

	public Traversal getTraverser() {
		return traverser;
	}

	private ClientApp getSettings() { return context.getClientApp(); }
	private OptionTraderConfig getConfig() { return context.getConfig(); }
	
	/**
	 * The constructor reads this, so an override changes the content panel's font.
	 */
	protected FontType getPanelFontType() { return FontType.OPTION_TRADER; }
	
	/**
	 * Builds nothing. The final context and table must be assigned, so they are set to null along
	 * with traverser, and the models, toolbar, popup and content panel stay null.
	 */
	protected OptionChainPanel() {
		context = null;
		table = null;
		traverser = null;
	}

	/** Option Chain Panel constructor */
	public OptionChainPanel(OptionTraderContext c) {
		super();
		context = c;
		dataModel = new OptionChainTable2(context);
		rowModel = new OptionPairTable(dataModel,context);
		toolbar = new PortfolioTableModel(context);
		// Goes through the overridable factory, so a subclass can supply its own table. It comes
		// after the models, which it takes as arguments.
		table = createChainTable(context,rowModel,dataModel,context.getContentProvider(),context.getLayout());
		table.setVisibleRowCount(VISIBLE_ROW_COUNT);
		JScrollPane scroll = new JScrollPane(table);
		
		JPanel panel = new JPanel( new BorderLayout());
		// The toolbar, a separator and vertical glue are stacked at the top, and the table's
		// scroll pane fills the centre.
		panel.add( 
			FontUtils.stack(3, new Component[]{ toolbar, 
				FontUtils.separator(), Box.createVerticalGlue()}), BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		// The titled panel wraps the whole inner panel and is this panel's only child. The context
		// may hide its header.
		contentPanel = new TitledPanel(LabelKeys.OPTION_CHAIN,true,panel);
		contentPanel.setFontType(getPanelFontType());
		add(contentPanel, BorderLayout.CENTER);
		if ( !context.isHeaderVisible() ) contentPanel.getHeader().setVisible(false);
		// The traverser is built around the toolbar only.
		traverser = context.createTraverser(toolbar, TraversePolicy.DEFAULT);
	
		// The popup gets the table and row model so it can map clicked view columns to model
		// columns. It is attached to the scroll pane, not to the table.
		popup = new ColumnContextMenu(table, rowModel,
				context.getMenuItem(LabelKeys.COLUMN_MENU.key()),
				Context.OPTION_TRADER);		
		// The menu background is recoloured only when the settings provider also implements
		// IExtraContentProvider.
		if (context.getSettingsProvider() instanceof IExtraContentProvider) {
			SwingUtils.setBackground(popup.getMenu(),
					((IExtraContentProvider)context.getSettingsProvider()).getBackgroundColor());			
		}
		popup.attach(scroll, PopupTrigger.DEFAULT);
		// Needs at least one selected contract, since element 0 is read. It must run last, because
		// refresh uses the content panel built above.
		refresh(context.getSelection().getContracts()[0]);
	}
	
	protected OptionChainTable createChainTable(OptionTraderContext context,OptionPairTable rowModel
			,OptionChainTable2 dataModel,IContentProvider config, Layout layout) {
		return new OptionChainTable(context, rowModel, dataModel,config,layout);
	}

	/**
	 * Shows the given underlying and reloads the rows.
	 * @param underlying
	 */
	public void refresh(Contract2 underlying) {
		// Title and border come first; the overline is then cleared before the rows reload.
		setTitleAndBorder(underlying);
		getTable().removeOverline();
		getRowModel().reload();
	}
	
	private void setTitleAndBorder( Contract2 underlying) {
		String title = titleFor(underlying);
		TradeAction ca = createConfigAction();
		// With no config action the list is empty. Outside the option trader context it holds just
		// the config action. Inside that context it becomes {config, rapid} when trading actions
		// are allowed (length 2), or {config} when they are not.
		TradeAction[] actions = ca==null ?
				new TradeAction[0] :
					new TradeAction[]{ ca };
		
		if ( ca != null && context.getContext() == Context.OPTION_TRADER ) {
			int length = getSettings().getPermissions().allowsTradingAction() ? 2 : 1;
			actions = length==1 ?
					new TradeAction[]{ca} :
					(new TradeAction[]{ ca, createRapidAction()});
		}
		
		ChartContext border =
		ChartContext.create(actions,false,false);
		contentPanel.setBorder(border);
		contentPanel.setTitlePosition(2);
		contentPanel.setTitle(title);
	}
	
	/**
	 * A new rapid action is made on each retitle where it applies.
	 */
	private TradeAction createRapidAction() {
		TradeAction tact = new RapidAction(this
			,LabelKeys.RAPID
			,IconResources.RAPID);		
		return tact;
	}
		
	/**
	 * Finds the configured action by its label text and runs it with the incoming event. It does
	 * nothing when the config has no such action.
	 */
	void fireConfiguredAction(ActionEvent evt) {
		TradeAction action = getConfig().findAction(LabelKeys.CONFIGURED_ACTION.text());
		if ( action == null ) return;
		action.actionPerformed(evt);
	}
	
	/**
	 * Returns true only when a default order name is set and an order default of that name exists;
	 * the primary security type is tried first, then the fallback. The default found is applied
	 * with no contract. An empty name, or a miss on both lookups, gives false.
	 */
	boolean applyDefaultOrder() {
		String macro = getConfig().getDefaultOrderName();
		if ( ArrayUtils.isNotEmpty(macro) ) {
			OrderDefault od = getSettings().getOrderDefaults().find(macro, SecType.PRIMARY);
			if ( od==null ) {
				od = getSettings().getOrderDefaults().find(macro, SecType.FALLBACK);
			}
			if ( od != null ) {				
				NameDef.apply( NameDef.of((Object) od), (Contract2) null);
				return true;
			}
		}
		return false;
	}
		
	/**
	 * Takes the context's action for the option chain key and sets its label and icon on every
	 * call. It returns null when the context has no such action.
	 */
	private TradeAction createConfigAction() {
		TradeAction tact = context.getAction(LabelKeys.OPTION_CHAIN.key());
		if ( tact != null ) {
			tact.setLabel(Language.get("Rapid_Config"));
			tact.setIcon(IconResources.CONFIG);
		}
		return tact;
	}

	/**
	 * For an empty contract the title is the option chain label alone. Otherwise the symbol is
	 * appended, so symbol XYZ gives "<label> - XYZ".
	 */
	private String titleFor(Contract2 key){
		String title = "";
		if ( Contract2.isEmpty(key) ) {
			title = LabelKeys.OPTION_CHAIN.text();
		}else title = LabelKeys.OPTION_CHAIN.text()+  " - " + key.getSymbol();
		
		return title;
	}
	
	/**
	 * Order: the traverser if present, the overline, the row model, the data model shutdown, the
	 * table, the popup, the panel, and last the toolbar, but only if one was built.
	 */
	public void dispose() {
		if ( traverser!=null ) traverser.destroy();
		getTable().removeOverline();
		getRowModel().destroy();
		dataModel.shutdown();
		getTable().destroy();
		popup.destroy();
		contentPanel.destroy();
		if ( toolbar==null ) return;
		toolbar.release();
	}

	public RowItem[] getSelectedRows() {
		return getTable().getSelectedDataRows();
	}

	/**
	 * The row model switches its volatility display, then the table and panel repaint so the
	 * change shows.
	 */
	public void onVolatilityToggle() {
		getRowModel().onVolatilityToggle();
		getTable().repaint();
		repaint();
	}
	/**
	 * Unlike refresh, keeps the current title, and after the rows reload it also empties the data
	 * model and resets the toolbar.
	 */
	public void clearView() {
		getTable().removeOverline();
		getRowModel().reload();
		getDataModel().clear();
		toolbar.reset();
	}
}
