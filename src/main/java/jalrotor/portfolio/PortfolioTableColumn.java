/*
 * Base class for portfolio table columns. It holds each column's sort key and direction, and
 * provides shared helpers that format prices and amounts, converting them into the account's base
 * currency where possible. The final render and getToolTip methods split on whether the row has a
 * section: section rows go to renderSecondary and extraTooltip, all other rows to renderCell and
 * tooltipText. Subclasses override those hooks, which by default draw nothing and return null.
 * Header clicks sort the table model, and cell clicks expand or collapse a row's drill-down.
 */
package jalrotor.portfolio;

import feature.font.FontType;

import jalrotor.AccountColumn;
import jalrotor.ConvertibleColumn;
import jalrotor.Formats;
import jalrotor.base.FontUtil;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.ContractCellDecorator;

import belvalio.IPriceFormatter;

import jtable.basic.GridTable;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import app.risk.DebugFlags;

import trader.common.tag.LabelKeys;

public abstract class PortfolioTableColumn extends AccountColumn {
	/**
	 * Sort keys passed to the model's sort; each column supplies one to the constructor.
	 */
	public static final int SORT_KEY_1 = 1;
	public static final int SORT_KEY_POSITION = 2;
	public static final int SORT_KEY_3 = 3;
	public static final int SORT_KEY_4 = 4;
	public static final int SORT_KEY_5 = 5;
	public static final int SORT_KEY_UNREALIZED_PNL = 6;
	public static final int SORT_KEY_REALIZED_PNL = 7;
	public static final int SORT_KEY_8 = 8;
	public static final int SORT_KEY_9 = 9;
	public static final int SORT_KEY_10 = 10;
	public static final int SORT_KEY_11 = 11;
	public static final int SORT_KEY_DRILL_DOWN = 12;
	public static final int SORT_KEY_13 = 13;
	public static final int SORT_KEY_14 = 14;
	public static final int SORT_KEY_PRIVATE_LOCATE = 15;

	@Override
	public int getSortKey() {
		return sortKey;
	}

	protected final static ClientApp getClient() {
		return ClientApp.getInstance();
	}

    /**
     * Both fields are transient, so a deserialized column has key 0 and descending.
     */
    private transient int sortKey;
    private transient boolean sortAscending;

	protected PortfolioTableColumn(String name, String tooltip, int sortKey, int width) {
        super(name, tooltip, width);
        this.sortKey = sortKey;
        sortAscending = false;
    }

	@Override
	public void headerClicked(GridTable table, MouseEvent event) {
		PortfolioTableModel model = ((PortfolioTable) table).portfolioTableModel();
		if (model == null) {
			return;
		}
		// clicking the column that is already sorted flips the direction
		if (!model.isSorted()) {
			// An unsorted model always starts ascending; a click on a different column's header
			// also restarts ascending.
			sortAscending = true;
		}
		else if (model.getSortKey() == sortKey) {
			sortAscending = !sortAscending;
		}
		else {
			sortAscending = true;
		}
		// Example: with the model sorted by key 7, clicking Position sorts ascending by key 2; a
		// second click finds key 2 already active and sorts descending.
		model.sort(sortAscending, sortKey);
		
	}

	/**
	 * An unchecked cast: any value that is not a PortfolioRow throws ClassCastException.
	 */
	protected PortfolioRow toRow(Object v) {
		return (PortfolioRow) v;
	}

	protected void renderText(int alignment, String text, Component comp) {
		super.applyCellText(alignment, text, comp, false);
	}

	/**
	 * Unlike the three-argument overload, which always passes false, this one passes the adjusted
	 * flag through.
	 */
	protected void renderText(int alignment, String text, Component comp, boolean adjusted) {
		applyCellText(alignment, text, comp, adjusted);
	}

	// true when the value can be shown converted into the base currency
	protected boolean hasValue(double value, String symbol) {
		// Double.MAX_VALUE marks a missing value. Conversion is skipped when base-currency mode is
		// off, when the symbol already is the base currency, or when the converter cannot handle
		// the symbol.
		return value != Double.MAX_VALUE && ClientApp.isBaseCurrencyMode()
		        && !ArrayUtils.isEqual(symbol, getClient().getAccountSettings().getBaseCurrency())
		        && getConverter().canConvert(symbol);
	}
	
	protected void renderPrice(Object o, double price, Component comp) {
		PortfolioRow row = (PortfolioRow) o;
		Contract2 con = row.getListener();
		// Rows with an empty contract leave the cell untouched.
		if (Contract2.isEmpty(con)) {
			return;
		}
		IPriceFormatter pf = getClient().getPriceFormatter(con);
		
		boolean adjusted = false;
		double shown = price;
		if ( hasValue(price, row.getSymbol()) ) {
			double converted = getConverter().convert(price, row.getSymbol());
			// If convert returns the MAX_VALUE marker, the original price is shown and the cell is
			// not flagged as adjusted.
			if ( converted!=Double.MAX_VALUE ) {
				shown = converted;
				adjusted = true;
			}
		}
		
		// Generic formatters print decimals, and a converted value takes the precision of the
		// original price's decimal text; other formatters use the contract's price scale.
		String text = pf.isGeneric() ? (adjusted ? Formats.formatWithPrecisionOf(shown,
		        Formats.formatDecimal(price)) : Formats.formatDecimal(shown)) : pf.format(shown,
		        con.getPriceScale());
		applyCellText(4, text, comp, adjusted);
		ContractCellDecorator.decorate(comp, con);
	}
	
	protected void renderAmount(int alignment, double amount, String symbol, Component comp) {
		// Whole-number mode rounds with Math.round, e.g. 12.5 shows 13 and -12.5 shows -12. The
		// adjusted flag is true only when a conversion succeeded.
		if ( hasValue(amount,symbol) ) {
			double a = getConverter().convert(amount, symbol);
			if ( a!=Double.MAX_VALUE ) {
				super.applyCellText(alignment, getClient().getDisplaySettings().isWholeNumbers() ? Formats
				        .formatWhole(Math.round(a)) : Formats.formatWithPrecisionOf(a, Formats
				            .formatDecimal(amount)), comp, true);
				return;
			}
			// Conversion was allowed but returned the marker, so the raw amount is shown as in the
			// else branch.
			super.applyCellText(alignment, getClient().getDisplaySettings().isWholeNumbers() ? Formats
			        .formatWhole(Math.round(amount)) : Formats.formatDecimal(amount), comp, false);
		}
		else {
			super.applyCellText(alignment, getClient().getDisplaySettings().isWholeNumbers() ? Formats
			        .formatWhole(Math.round(amount)) : Formats.formatDecimal(amount), comp, false);
		}
	}

	protected String buildTooltip(double value, String inputSymbol) {
		if ( this instanceof ConvertibleColumn ) {
			ConvertibleColumn cs = (ConvertibleColumn)this;
			if ( !cs.isConvertible() )
				return null;
			}
		else
			return null;
		// The tooltip depends only on hasValue, not on whether convert later succeeds, and it
		// names this header and the base currency.
		if ( hasValue(value, inputSymbol) )
			return LabelKeys.CONVERTED_TIP.format(new String[] {
				getHeaderText(),
				getClient().getAccountSettings().getBaseCurrency()});
		return null;
	}
	
	@Override
    public final void render(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		PortfolioRow row = toRow(value);
		if ( row.hasSection() ) {
			renderSecondary(view,value,comp,flag,flag2);
		} else {
			renderCell(view,value,comp,flag,flag2);
		}
		// Fonts are applied after the subclass hook runs; a PortfolioTableModel supplies its own
		// font type, and any other view uses ACCOUNT_FRAME.
		FontType type = ( view instanceof PortfolioTableModel ) ? 
				((PortfolioTableModel)view).getFontType() : FontType.ACCOUNT_FRAME;
					comp.setFont(FontUtil.adjust(type.font()));
	}

	protected void renderCell(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
	}

	protected void renderSecondary(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
	}

	@Override
	public final String getToolTip(TableView view, Object value, MouseEvent event) {
		PortfolioRow row = toRow(value);
		if ( row.hasSection() )
			return extraTooltip(view,value,event);
		else 
			return tooltipText(view,value,event);
	}
	
	protected String tooltipText(TableView view, Object value, MouseEvent event) {
		return null;
	}

	protected String extraTooltip(TableView view, Object value, MouseEvent event) {
		return null;
	}
	
	@Override
	public void cellClicked(TableView view, Object value, MouseEvent event) {
		toggleRow(view,value);
	}

	
    // collapses an expanded row, otherwise expands it when drill-down is enabled
    protected void toggleRow(TableView view, Object value) {
    	PortfolioRow row = toRow(value);
		// Section rows cannot be toggled.
		if ( row.hasSection() )
			return;
		DebugFlags pp = row.getPosition();
		PortfolioTableModel model = (PortfolioTableModel) view;
		// A selected row counts as expanded: it is collapsed and its selection cleared.
		if ( row.isSelected() ) {
			model.collapse(0,pp);
			row.setSelected(false);
			return;
		}
		boolean flag = model.isDrillDownEnabled();
		// Expansion needs both canExpand for the row's contract and the model's drill-down flag;
		// this method does not mark the row selected.
		boolean flag1 = pp.canExpand(row.getListener());
		if ( !flag1 )
			return;
		if ( flag )
			model.expand(row,pp);
		
    }

    
}
