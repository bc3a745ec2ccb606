/*
 * Table column that shows each calendar item's underlying name, with its start time in front for
 * date-prefixed items. When the table reports an indication for the item's contract, a colored
 * tick dot is shown on the left. The dot's color, location and source are column fields that
 * render rewrites for every cell, and a TickDotSourceAdapter passes them to the TickDotTextUI
 * installed on the TextRenderer. Clicking a cell opens the item's details.
 */
package feature.calendars.columns;

import feature.analystaction.data.ContractIndicationType;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.ItemCategory;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarTable;
import feature.calendars.ui.CalendarTooltips;
import feature.calendars.ui.ScheduledCalendarItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jtable.basic.BasicTableModel;
import jtable.basic.ClickableColumn;
import jtable.basic.IColumn;
import jtable.basic.TableView;
import jtable.basic.MouseUtils;
import jtable.basic.TextRenderer;

import veldaren.TickDotProvider;
import veldaren.TickDotTextUI;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

import trader.common.tag.LabelKeys;

import obtator.trader.common.tag.TagValue;

public class UnderlyingColumn extends AbstractCalendarColumn<CalendarItem> implements ClickableColumn {
	private transient TextRenderer renderer = new TextRenderer();
	private transient TickDotLocation tickDotLocation = TickDotLocation.NONE;
	private transient Color tickDotColor;
	
	private transient TickDotSource tickDotSource;
	
	/**
	 * Field initializers run before the constructor body, so the adapter already exists when the
	 * constructor installs the UI.
	 */
	private transient TickDotProvider tickDotProvider = new TickDotSourceAdapter(this);

	@Override
	public String getHeaderText() {
		return LabelKeys.UNDERLYING.getTranslated();
	}

	@Override
	public int getWidth() {
		return 55;
	}

	@Override
	public boolean isFixed() {
		return true;
	}
	
	public void setTickDotSource(TickDotSource source) {
		this.tickDotSource = source;
	}
		
	public UnderlyingColumn() {
		super(55, false, 2); 
	    
	    // Replaces the renderer made by the field initializer and binds the tick-dot UI to this
	    // column's adapter.
	    renderer = new TextRenderer();
	    renderer.setUI(new TickDotTextUI(tickDotProvider));
	}
	
	@Override
	public TableCellRenderer getRenderer(CalendarTable<CalendarItem> table) {
		return renderer;
	}
	
	@Override
	public void render(CalendarTable<CalendarItem> table, CalendarItem item, Component component, boolean isSelected, boolean hasFocus) {
		Contract2 contract = null;
		TickDotSource pricingFeed = null;
		boolean hasMarker;
		{
			contract = item.getContract();
			hasMarker = false;
			{
				// For an empty contract no marker is looked up, and pricingFeed stays null.
				if (!Contract2.isEmpty(contract)) {
					pricingFeed = table.getTickDotSource();
					final ContractIndicationType marker = table.getIndicationType(contract);
					{
						if (marker != null) {
							setTickDot(marker.tickDotColor(), TickDotLocation.LEFT, pricingFeed);
							hasMarker = true;
						}
					}
				}
			}
		}
		{
			// The dot fields are shared by all rows, so a row without a marker must clear them or
			// it would show the previous row's dot.
			if (!hasMarker) {
				setTickDot((Color)null, TickDotLocation.NONE, pricingFeed);
			}
			super.render(table, item, component, isSelected, hasFocus);
			final Dimension size = component.getPreferredSize();
			final int wdth = size.width;
			{
				// Compares the rendered preferred width with the value indexOf2 holds for this
				// column. For example, a preferred width of 70 against 55 stores 70 through
				// setIndex. A zero or negative value on either side leaves it unchanged.
				final int widt = table.indexOf2((IColumn<CalendarItem, TableView<CalendarItem>>) (IColumn) this);
				// widen the column when the rendered content does not fit
				if (((wdth > 0) && (widt > 0)) && (wdth > widt)) {
					table.setIndex((IColumn<CalendarItem, TableView<CalendarItem>>) (IColumn) this, wdth);
				}
			}
		}
		
	}
	
	private void setTickDot(Color dotColor, TickDotLocation dotLocation, TickDotSource feed) {
		tickDotColor = dotColor;
		tickDotLocation = dotLocation;
		tickDotSource = feed;
	}
	
	@Override
	public String getTooltip(CalendarTable<CalendarItem> table, CalendarItem item, MouseEvent eve) {
		String text = null;
		{
			// Only a pointer within the leading 10 pixels of the cell can produce the indication
			// text.
			if (MouseUtils.isInLeadingArea(eve, 10)) {
				final Contract2 contract =	item.getContract();
				{
					if (!Contract2.isEmpty(contract)) {
						final ContractIndicationType marker = table.getIndicationType(contract);
						{
							if (marker != null) {
								text = LabelKeys.INDICATION_FORMAT.formatWith(new TagValue[]{marker.tag()});
							}
						}
					}
				}
			}
		}
		boolean useContractTooltip;
		// Falls back to the contract tooltip when no indication text was found and
		// showsContractTooltip allows it; otherwise it returns the indication text or null.
		return ((useContractTooltip = (text == null && showsContractTooltip()))) ? CalendarTooltips.contractTooltip(item.getContract()) : text;
	}
	
	@Override
	public void onClick(CalendarTable table, CalendarItem item, MouseEvent eve) {
		item.showDetails(item, (Component) eve.getSource());
	}
	
	@Override
	public String getValueText(CalendarItem item) {
		String text = "";
		{
			if ((item != null) && (item.getCalendarInfo() != null) && (item.getCalendarInfo().getCategory() == ItemCategory.DATE_PREFIXED)) {
				// A DNS start type is kept as it is. Any other type is kept only for a
				// ScheduledCalendarItem and is forced to TNS for every other item.
				final DateTimeType startTimeType = (item.getStartTimeType() != DateTimeType.DNS ? (((item instanceof ScheduledCalendarItem)) ? item.getStartTimeType() : DateTimeType.TNS) : item.getStartTimeType());
				final CalendarTable table = item.getTable();
				// An item with no table is formatted with a null period.
				final CalendarPeriod period  = (table == null) ? null : item.getTable().getPeriod();
				final String tooltf = formatDateTime(period, item.getStartTime(), startTimeType, false,false);
				{
					if (tooltf != null) {
						text = new StringBuilder().append(tooltf).append(" ").toString();
					}
				}
			}
		}
		// A null item yields null, not an empty string.
		return (item != null) ?  new StringBuilder().append(text).append(item.getDisplayName()).toString() : null;
	}

	/**
	 * Package accessors through which TickDotSourceAdapter reads the current dot state.
	 */
	static TickDotLocation getTickDotLocation(UnderlyingColumn column) {
		return column.tickDotLocation;
	}

	static Color getTickDotColor(UnderlyingColumn column) {
		return column.tickDotColor;
	}

	static TickDotSource getTickDotSource(UnderlyingColumn column) {
		return column.tickDotSource;
	}
}
