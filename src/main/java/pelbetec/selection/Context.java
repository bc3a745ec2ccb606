package pelbetec.selection;

import jclient.PageTableModel;
import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * The place a selection or hotkey comes from. The methods below decide per context which menus and
 * actions are offered; those calling allowsTradingAction also depend on the current permissions.
 */
public enum Context{
	UNKNOWN,							// not a tradable page: help page, admin page etc.
	ACCUMULATE_DISTRIBUTE,				// accumulate distribute 	
	BLOTTER,							// open orders and everything but not including active limit order panel
	BLOTTER_ORDERS_PANEL,				// active limit orders panel with scratch selection
	BOOK_TRADER,						// book trader main table
	CHART_TRADER__CHART,				// chart trader, chart view
	CHART_TRADER__TABLE,				// chart trader, table view
	FX_TRADER,							// fx trader main table
	GREEK_PORTFOLIO,					// greek matrix
	MARKET_DEPTH,						// old market depth and PCX BBO
	OPTION_TRADER,						// option trader
	REBALANCE,							// rebalance page - quote table	
	SPREAD_TRADER,						// spread trader quote table
	YIELD_OPTIMIZER,					// yield optimizer - quote table
	SCANNER_PAGE,						// not a full page scanner without a quote table: scanner is embedded in a quote table page
	ROLLOVER_OPTIONS,					// rollover tool
	WRITE_OPTIONS,					    // write options 
	
	// quote table embedded tools
	TOOLBOX,							// activity monitor. allows to drop into underlying tools in the quote table.							
	ORDER_ENTRY,						// order entry. does not yet embed a quote table, but editor is via quote table model
	BASKET,								// basket trading. not yet drag and drop enabled
	HIDDEN_PAGE,						// trading page embedded into another page
	NON_TRADING_PAGE, 					// news or alerts: trading enabled supported, buttons might be disabled
	PENDING_PAGE, 
	PORTFOLIO_PAGE,

	// trading pages with quote tables employing PageViewer, has Options menu ala Analyst actions. can paste ticket to edit table
	TRADING_PAGE,						// clients can create their own trading page, analyst uses default
	ACCUMULATE_DISTRIBUTE_QUOTE_TABLE,	// accumulate distribute quote table
	BOOK_TRADER_QUOTE_TABLE, 			// book trader quote table
	CHART_QUOTE_TABLE,					// chart trader quote table.
	CROSS_ORDER_QUOTE_TABLE, 			// cross order table: quote table panel allows convert to quote table
	FUNDAMENTALS_QUOTE_TABLE,			// fundamentals table
	GREEK_PORTFOLIO_QUOTE_TABLE, 		// greek portfolio quote table
	FX_TRADER_QUOTE_TABLE,				// FX trader quote table
	INTEGRATED_TICKET_QUOTE_TABLE,		// single stock trading ticket quote table
	MARKET_DEPTH_QUOTE_TABLE, 
	OPTION_TRADER_QUOTE_TABLE, 
	ORDER_CONFIRM_QUOTE_TABLE, 
	ORDER_TICKET_QUOTE_TABLE, 
	SPREAD_TRADER_QUOTE_TABLE,
	
	QUOTE_MATRIX_PAGE,					// quote matrix thumb market does not have a quote table
		
	// non trading pages with quote tables. trade ticket and autospreader are hotkey accessible. quote table differs though
	ACCOUNT_PORTFOLIO, 					// account portfolio. has "Create" menu ala Analyst actions
	ALERT, 								// alert
	BLOTTER_CROSS_ORDER,				// double click on quote row does not open the trade ticket.
	COMPANY_CALENDAR,					// company calendar
	NEWS, 								// news. quote table uses Options menu, not PageViewer
	TIME_AND_SALES, 					// time and sales
	QUOTE_DETAILS,						// quote details
	RSE_CALENDAR,						// rse calendar
	
	// quote table embedded page with restricted access to quote table menu. right click edit is omitted.
	AGG_BOOK,
	ACTIVITY_MONITOR_PORTFOLIO,
	ACTIVITY_MONITOR_ORDERS,		
	ACTIVITY_MONITOR_TRADES_SUMMARY,
	ACTIVITY_MONITOR_TRADES,
	
	// dialogs with quote tables
	CONTRACT_EDITOR,					// contract editor
	FX_MATRIX,							// FX Matrix
	
	// pages with menu but no quote table
	ANALYST_ACTIONS,					// analyst actions: has "Options" menu. no quote table. has FX embedded in it
	THUMBMARKET,						// thumb market (non matrix). has "Quotes" menu, symbols table single row
	OPTION_CHAIN,

	// origin of contract selection popup ancoring
	ANCHOR_CONTRACT_SELECTION_FIELD,

	// pages with menu and page view panel but no quote table
	TOP_NEWS,							// no quote table
	PRICE_HISTORY,						// no quote table but Options menu from TOP_NEWS
	SIDECAR_SCANNER,					// view menu and tabs like for a quote table.
	
	CONFIGURATION,
	SPREAD_BUILDER;
	
	public boolean isAnalystActions() {
		return this == ANALYST_ACTIONS;
	}
	
	public boolean isThumbmarket() {
		return this == THUMBMARKET;
	}
	
	public boolean isFundamentals() {
		return this == FUNDAMENTALS_QUOTE_TABLE;
	}
	
	public boolean isQuoteDetails() {
		return this == QUOTE_DETAILS;
	}
	
	public boolean isTimeAndSales() {
		return this == TIME_AND_SALES;
	}
	
	public boolean isPriceHistory() {
		return this == PRICE_HISTORY;
	}

	public boolean isPendingPage() {
		return this == PENDING_PAGE;
	}

	/**
	 * ACTIVITY_MONITOR_PORTFOLIO counts as a portfolio page as well as PORTFOLIO_PAGE.
	 */
	public boolean isPortfolioPage() {
		return this == PORTFOLIO_PAGE || this == Context.ACTIVITY_MONITOR_PORTFOLIO;
	}
	
	public boolean isBlotterOrdersPanel() {
		return this == BLOTTER_ORDERS_PANEL;
	}
	
	public boolean isBlotter() {
		return this == BLOTTER || this == BLOTTER_ORDERS_PANEL;
	}
	
	public boolean isOptionTrader() {
		return this == OPTION_TRADER || this == OPTION_TRADER_QUOTE_TABLE;
	}
	
	public boolean isOptionChain() {
		return this == OPTION_CHAIN;
	}
	
	public boolean isOptionsTool() {
		return isOptionTrader() || isOptionChain();
	}
	
	public boolean isFXTrader() {
		return this == FX_TRADER || this == FX_TRADER_QUOTE_TABLE;
	}
	
	public boolean isSpreadTrader() {
		return this == SPREAD_TRADER || this == SPREAD_TRADER_QUOTE_TABLE;
	}
	
	/**
	 * PORTFOLIO_PAGE, both scanners and ACTIVITY_MONITOR_PORTFOLIO count as trading pages here.
	 * That is why several checks below combine this with an explicit ACTIVITY_MONITOR_PORTFOLIO
	 * exclusion, and why adding a constant here widens hedge orders, RFQ, close position, the
	 * order wizard and tabbing at once.
	 */
	public boolean isTradingPage() {
		return this == TRADING_PAGE
		|| this == PORTFOLIO_PAGE
		|| this == SIDECAR_SCANNER
		|| this == SCANNER_PAGE
		|| this == Context.ACTIVITY_MONITOR_PORTFOLIO
		;
	}

	/**
	 * THUMBMARKET counts as a quote matrix alongside QUOTE_MATRIX_PAGE.
	 */
	public boolean isQuoteMatrix() {
		return this == QUOTE_MATRIX_PAGE || this == THUMBMARKET;
	}
	
	public boolean isPersistentOrderTicket() {
		return this == Context.ORDER_ENTRY;
	}
	
	public boolean isContractEditor() {
		return this == Context.CONTRACT_EDITOR;
	}

	public boolean preferOptionChains() {
		return this == Context.ACTIVITY_MONITOR_PORTFOLIO 
				|| this == Context.ANALYST_ACTIONS
				|| this == Context.QUOTE_MATRIX_PAGE
				|| this == Context.TOOLBOX
				|| this == Context.SIDECAR_SCANNER;
	}
	
	public boolean preferAggBook() {
		return this == Context.ANALYST_ACTIONS
				|| this == Context.QUOTE_MATRIX_PAGE
				|| this == Context.TOOLBOX
				|| this == Context.ACTIVITY_MONITOR_PORTFOLIO;
	}
	
	public boolean canShowPageContentExportMenu() {
		return this == TRADING_PAGE 
				|| this == QUOTE_MATRIX_PAGE  
				|| this == SIDECAR_SCANNER
				|| this == SCANNER_PAGE  
				|| this == FUNDAMENTALS_QUOTE_TABLE; 
	}
	
	public boolean isFxMatrix() {
		return this == FX_MATRIX;
	}
	
	public boolean canShowChartsMenus() {
		return NEWS != this;
	}
	
	public boolean canConfigureOrderPresets() {
		return allowsTradingAction() && NEWS != this;
	}
	
	public boolean canShowExecutions() {
		return allowsTradingAction() && NEWS != this;
	}
	
	public boolean canEditDividends() {
		return NEWS != this;
	}
	
	public boolean canEnterCusip() {
		return NEWS != this;
	}
	
	public boolean canShowWhatIf() {
		return allowsTradingAction() && NEWS != this;
	}
	
	/**
	 * The inverse of the trading checks: offered only when trading actions are not allowed.
	 */
	public boolean canShowAddPosition() {
		return !allowsTradingAction() && NEWS != this;
	}
	
	public boolean canMakeUnderlyingPermanent() {
		return this == TRADING_PAGE;
	}
	
	/**
	 * CONFIGURATION may delete rows but not insert blank ones. ACTIVITY_MONITOR_PORTFOLIO may do
	 * neither.
	 */
	public boolean canInsertBlankRow() {
		return Context.ACTIVITY_MONITOR_PORTFOLIO != this && Context.CONFIGURATION != this;
	}
	
	public boolean canDeleteRow() {
		return Context.ACTIVITY_MONITOR_PORTFOLIO != this;  
	}
	
	public boolean canCutRow() {
		return Context.PORTFOLIO_PAGE != this && Context.ACTIVITY_MONITOR_PORTFOLIO != this;
	}
	
	public boolean canClearRow() {
		return Context.PORTFOLIO_PAGE != this && Context.NEWS != this && Context.ACTIVITY_MONITOR_PORTFOLIO != this;  
	}

	/**
	 * True for every isTradingPage context, which already includes ACTIVITY_MONITOR_PORTFOLIO.
	 */
	public boolean canClosePosition() {
		return isTradingPage() || Context.ACTIVITY_MONITOR_PORTFOLIO == this;
	}

	private static ClientApp control() {
		return ClientApp.getInstance();
	}

	/**
	 * Reads the permissions of the ClientApp singleton on every call, so every check built on it
	 * can change while the client runs, unlike the checks that depend only on the constant.
	 */
	private boolean allowsTradingAction() {
		return control().getPermissions().allowsTradingAction();
	}

	/**
	 * A null model yields UNKNOWN rather than null.
	 */
	public static Context getByPage( PageTableModel model) {
		if (model != null)
			return model.getContext();
		return UNKNOWN;
	}

	/**
	 * Falls back to UNKNOWN for a null handler (logged) and for the shared NONE handler (not
	 * logged, since NONE has no quote table). A handler reporting UNKNOWN is logged and UNKNOWN is
	 * returned all the same.
	 */
	public static Context getQuoteTableContextBy( trader.common.hotkey.HotkeyHandler handler) {
		if (handler != null) {
			// the shared placeholder handler has no quote table
			if (handler != trader.common.hotkey.HotkeyHandler.NONE) {
				Context context = handler.getQuoteTableContext();
				if (context != UNKNOWN)
					return context;
				ArrayUtils.logError("Invalid quote panel context");
				return context;
			}
			return UNKNOWN;
		}
		ArrayUtils.logError("hotkey handler is null");
		return UNKNOWN;
	}

	/**
	 * Unlike the quote table lookup there is no NONE check here, so the NONE handler is asked for
	 * its order table context like any other handler.
	 */
	public static Context getOrderTableContextBy( trader.common.hotkey.HotkeyHandler handler) {
		if (handler != null) {
			Context context = handler.getOrderTableContext();
			if (context != UNKNOWN)
				return context;
			ArrayUtils.logError("Invalid order table context");
			return context;
		}
		ArrayUtils.logError("hotkey handler is null");
		return UNKNOWN;
	}

	public final boolean mustRequestDowJonesAlerts() {
		return this == TRADING_PAGE || this == QUOTE_MATRIX_PAGE;
	}
	
	public final boolean canCreateOrders() {
		return canCreateOrders(allowsTradingAction());
	}
	
	/**
	 * Takes the permission as an argument so a caller can pass one it already has. When it is
	 * false the result is false for every context.
	 */
	public final boolean canCreateOrders( boolean allowed) {
		if (allowed) {
			return this != NON_TRADING_PAGE
				&& this != CHART_TRADER__CHART
				&& this != ALERT
				&& this != NEWS
				&& this != ACCOUNT_PORTFOLIO
				&& this != COMPANY_CALENDAR
				&& this != TIME_AND_SALES
				&& this != PRICE_HISTORY;
		}
		return false;
	}
	
	/**
	 * Beyond the trading pages only BASKET and OPTION_TRADER qualify. OPTION_TRADER_QUOTE_TABLE
	 * does not, although isOptionTrader accepts both.
	 */
	public final boolean canCreateHedgeOrders() {
		boolean allowed = allowsTradingAction();
		if (!allowed)
			return false;
		allowed = isTradingPage();
		if (allowed) {
			return true;
		}
		if (this == BASKET || this == OPTION_TRADER) {
			return true;
		}
		return false;
	}
	
	public boolean canShowTickerPopupMenu() {
		return this != CHART_QUOTE_TABLE && this != ORDER_CONFIRM_QUOTE_TABLE && this != ORDER_TICKET_QUOTE_TABLE && this != CROSS_ORDER_QUOTE_TABLE;
	}
	
	/**
	 * Hidden whenever trading actions are not allowed. QUOTE_MATRIX_PAGE also needs the trade menu
	 * setting, while THUMBMARKET, though a quote matrix per isQuoteMatrix, needs no setting.
	 */
	public boolean canShowTradeMenu() {
		if (allowsTradingAction() && this != GREEK_PORTFOLIO && this != INTEGRATED_TICKET_QUOTE_TABLE && this != TIME_AND_SALES && this != PRICE_HISTORY && this != ACCUMULATE_DISTRIBUTE_QUOTE_TABLE && this != BLOTTER_ORDERS_PANEL && this != NEWS && this != ALERT && this != PENDING_PAGE) {
			// the quote matrix shows the trade menu only when enabled in the settings
			return this != QUOTE_MATRIX_PAGE || control().getSettings().isTradeMenuEnabled();
		}
		return false;
	}
	
	public boolean canShowTradingToolsMenu() {
		return this != GREEK_PORTFOLIO && this != INTEGRATED_TICKET_QUOTE_TABLE && this != TIME_AND_SALES && this != PRICE_HISTORY && this != BLOTTER_ORDERS_PANEL && this != NEWS && this != ALERT;
	}

	/**
	 * isBlotter also covers BLOTTER_ORDERS_PANEL, so the orders panel shows RFQ too.
	 */
	public final boolean canShowRFQ() {
		if (allowsTradingAction()) {
			if (isTradingPage())
				return true;  
			if (isSpreadTrader())
				return true;  
			if (isOptionTrader())
				return true;  
			if (isFXTrader())
				return true;  
			if (isBlotter())
				return true;
		}
		return false;
	}
	
	public boolean canShowInfoToolsMenu() {
		return true;
	}
	
	public final boolean canShowNews() {
		return true;
	}
	
	/**
	 * ACTIVITY_MONITOR_PORTFOLIO is excluded even though isTradingPage accepts it.
	 */
	public final boolean canShowNextContract() {
		return isTradingPage() && Context.ACTIVITY_MONITOR_PORTFOLIO != this;
	}
	
	/**
	 * For the trading pages and both blotter contexts, except ACTIVITY_MONITOR_PORTFOLIO, which
	 * isTradingPage would otherwise include.
	 */
	public final boolean canShowUnderlyingContract() {
		if (isTradingPage() || isBlotter())
			return Context.ACTIVITY_MONITOR_PORTFOLIO != this;
		else
			return false;
	}
	
	public final boolean canShowContractDisplayMode() {
		return !isContractEditor() && Context.ACTIVITY_MONITOR_PORTFOLIO != this;
	}
	
	/**
	 * Requires trading permission. Beyond the trading pages only PENDING_PAGE qualifies.
	 */
	public final boolean canShowOrderWizard() {
		boolean allowed = allowsTradingAction();
		if (!allowed)
			return false;
		allowed = isTradingPage();
		if (allowed || (this == PENDING_PAGE)) {
			return true;
		}
		return false;
	}
	
	public final boolean isTabable() {
		return isTradingPage() || (this == BASKET) || (this == PENDING_PAGE) || (this == NON_TRADING_PAGE);
	}
	
	public boolean canShowOptionTrader() {
		return this != OPTION_TRADER && this != OPTION_TRADER_QUOTE_TABLE && this != SPREAD_TRADER && this != SPREAD_TRADER_QUOTE_TABLE;
	}

	/**
	 * Also hidden wherever the option trader is hidden, meaning inside the option and spread
	 * trader contexts.
	 */
	public boolean canShowGreekPortfolio() {
		return this != GREEK_PORTFOLIO && canShowOptionTrader();
	}

	public boolean canShowFundamentals() {
		return !isFundamentals();
	}
	
	public boolean canShowQuoteDetails() {
		return !isQuoteDetails();
	}
	
	public boolean canShowLegs() {
		return this == TRADING_PAGE;
	}
	
	public boolean canShowCreateMenu() {
		return isTradingPage() || this == OPTION_TRADER || this == SPREAD_TRADER || this == FX_TRADER || this == ACCUMULATE_DISTRIBUTE || this == CHART_TRADER__TABLE;
	}
	
	public boolean canPasteTicker() {
		return this != OPTION_TRADER && this != FUNDAMENTALS_QUOTE_TABLE && this != ACTIVITY_MONITOR_PORTFOLIO && this != ANALYST_ACTIONS;
	}
	
	public final boolean canLaunchMdSubscription() {
		return true;
	}

	public boolean canShowTransmitAll() {
		return this == ACTIVITY_MONITOR_ORDERS 
			|| this == TRADING_PAGE
			|| this == BOOK_TRADER
			|| this == MARKET_DEPTH
			|| this == OPTION_TRADER
			|| this == FX_TRADER
			|| this == REBALANCE
			|| this == SPREAD_TRADER
			|| this == YIELD_OPTIMIZER
			|| this == PORTFOLIO_PAGE
			;
	}
	
	public boolean canModifyPage() {
		return this != HIDDEN_PAGE;
	}

	public boolean isImportRowForbidden() {
		return this == ACTIVITY_MONITOR_ORDERS
			|| this == ACTIVITY_MONITOR_PORTFOLIO
			|| this == ACTIVITY_MONITOR_TRADES
			|| this == ACTIVITY_MONITOR_TRADES_SUMMARY
			;
	}

}
