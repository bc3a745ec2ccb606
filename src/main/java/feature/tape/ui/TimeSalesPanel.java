/*
 * Builds the time-and-sales tape view. A main TapeTable over a TapeTableModel sits in the center,
 * with a navigation panel and search box on the east side and optional date-jump and price-filter
 * bars stacked below. Rows come from the tab's chart source through the navigation state, which
 * also sets the display direction and receives the visible row count worked out from the table
 * height. Window-tab and navigation events arrive through listener objects, and the static bridges
 * near the end give those classes access to private methods and fields. Column order and widths
 * are restored from the tab's TimeSalesContent whenever a column model is built and are saved back
 * when the model changes. The updatingColumnModel flag stops saves while a model is being
 * installed, and destroy detaches the listeners this panel registers.
 */
package feature.tape.ui;

import com.ib.chart.timesales.columns.ColumnUpdater;
import com.ib.chart.timesales.columns.DateTimeColumn;
import com.ib.chart.timesales.columns.MarketRuleUpdater;
import com.ib.chart.timesales.columns.MarketTickColumn;
import com.ib.chart.timesales.gui.TimeZoneUpdater;

import feature.customspread.CustomSpread;
import feature.font.FontType;
import feature.group.GroupPanel;
import feature.tape.TapeContainer;
import feature.tape.TapeDirection;
import feature.tape.TapeTabEvent;
import feature.tape.TimeSalesTab;
import feature.tape.columns.MarketRulesUpdater;
import feature.tape.columns.NBBOPriceColumn;
import feature.tape.data.TapeDataModel;
import feature.tape.data.TapeRecord;
import feature.tape.data.TapeTableModel;
import feature.tape.navigation.FilterNavigationState;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationState;
import feature.tape.search.BlockSizeDialog;
import feature.tape.search.PriceFilterBar;
import feature.tape.search.SearchBox;

import solleza.data.TapeFilterActionType;
import solleza.xml.TapeFilterParameters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.ClientSession;
import jclient.Contract2;

import jcolumn.IdentifiedColumn;

import talrenex.ArColumnInfo;
import talrenex.ColumnInfo;

import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;
import cybezo.settings.IConfigurableColumn;
import cybezo.settings.TimeSalesColors;
import cybezo.settings.TimeSalesConfig;

import jmarketrules.FilterOptions;

import belvalio.AbstractContent;
import belvalio.TimeSalesContent;
import belvalio.chart.ChartSourceKey;
import belvalio.chart.ChartSource;

import jtable.basic.ArIColumn;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.RowArray;
import jtable.basic.RowCollection;
import jtable.basic.TableUtils;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabListener;

import jutils.AppUtils;
import jutils.thread.DebouncedRunner;

import trader.common.ui.ColumnChooser;

import obtator.trader.common.Destroyable;

public class TimeSalesPanel
	extends JPanel
	implements Destroyable
{
	/**
	 * Number of rows the preferred height is sized for in updatePreferredSize.
	 */
	private static final int VISIBLE_ROWS = 14;
	/** not used currently */
	private static final int UNUSED_FLAG = 1;
	/**
	 * Bound property name for JTable row height changes; the same string is used both to add and
	 * to remove rowHeightListener.
	 */
	private static final String ROW_HEIGHT_PROPERTY = "rowHeight";
	/**
	 * Source of tape data, navigation state, settings, content and window tab; every model and
	 * listener here is built from it.
	 */
	private final TimeSalesTab tab;
	
	private final NavigationPanel navigationPanel;
	private final SearchBox searchBox;
	private final JPanel tablePanel;
	private final TapeTableModel tableModel;
	private final TapeTable table;
	private final JPanel eastPanel;
	private final TapeDataModel dataModel;
	/**
	 * Set only through setSideTable; when present it shares the main table's column model and is
	 * placed above or below the main table by updateSideTable.
	 */
	private TapeTable sideTable;
	private final WinTabListener winTabListener = new PanelWinTabListener( this);
	private final NavigationListener navigationListener = new PanelNavigationListener( this);
	/**
	 * Debounced runner with a delay of 500 wrapping RefreshTimerTask; other classes reach it
	 * through getRefreshTimer, and destroy stops it.
	 */
	private DebouncedRunner refreshTimer = DebouncedRunner.create( 500, new RefreshTimerTask( this));
	private final PropertyChangeListener rowHeightListener = new RowHeightListener( this);
	private ComponentListener resizeListener = new TableResizeListener( this);
	/**
	 * Hour-minute format whose time zone refreshTimeZone keeps in step with the tape's zone.
	 */
	private final DateFormat timeFormat = new SimpleDateFormat( "HH:mm");
	private SideTableController sideTableController;
	private final Runnable repaintTask = new RepaintTask( this);
	/**
	 * Holds the main table at CENTER and, when shown, the side table at NORTH or SOUTH.
	 */
	private JPanel centerPanel = new JPanel( new BorderLayout());
	private TableModelListener modelListener = new DataModelListener( this);
	/**
	 * Vertical box under the table; the date-jump container is kept at index 0 and the
	 * price-filter container is appended after it.
	 */
	private JPanel southPanel = new SouthPanel( this, null);
	private DateTimeJumpPanel detailPanel;
	private PriceFilterBar searchBar;
	private JComponent detailContainer;
	private JComponent searchContainer;
	/**
	 * Starts false and becomes true after the first tab event handled by case 1, so that first
	 * call passes animated true to showDetailPanel and later calls pass false.
	 */
	private boolean reversed;
	/**
	 * When true, applyColumnInfo restores nothing and saveColumnLayout stores nothing.
	 */
	private boolean columnsFrozen;
	/**
	 * True only while a new column model is being installed, so the column-model events fired
	 * during setup are not saved as a layout change.
	 */
	private boolean updatingColumnModel;
	/**
	 * Attached to each column model built by createColumnModel and detached from the model it
	 * replaces.
	 */
	private final TableColumnModelListener columnModelListener = new ColumnLayoutListener( this);
	
	private NavigationState getNavigationState()
	{
		return this.tab.getNavigation();
	}
	
	private static ClientApp getClientApp()
	{
		return ClientApp.getInstance();
	}
	
	/**
	 * Order matters here. The date-time column's direction is set before the table model is built.
	 * The table is created with saves suppressed so the restored layout is not written straight
	 * back. Rows are loaded before the listeners are attached. If the navigation is already a
	 * filter state, the south bars are shown right away with animated true.
	 */
	public TimeSalesPanel( TimeSalesTab tab)
	{
		super();
		this.tab = tab;
		ColumnList columns = tab.getTapeData().getColumnProvider().getColumns();
		for (IColumn column : columns)
		{
			// Among the DateTimeColumns, only the one described as DATE_TIME gets the direction
			// flag.
			if ( ! (column instanceof DateTimeColumn))
			{
				continue;
			}
			final DateTimeColumn datetimeColumn = (DateTimeColumn)column;
			final ColumnDescription description = datetimeColumn.getDescription();
			if (description == ColumnDescriptions.DATE_TIME)
			{
				datetimeColumn.setTopToBottom( getNavigationState().getDirection() == TapeDirection.TOP_TO_BOTTOM);
			}
		}
		tableModel = new TapeTableModel( tab.getTapeData(), tab.getNavigation(), columns);
		// Suppresses saveColumnLayout while the new table installs its column model; the finally
		// block clears the flag even if construction throws.
		updatingColumnModel = true;
		try
		{
			table = new TapeTable( tableModel, createColumnModel(), tab.getSearchModel());
		}
		finally
		{
			updatingColumnModel = false;
		}
		refreshRows();
		dataModel = new TapeDataModel( tab.getTapeData(), tab.getNavigation(), columns);
		dataModel.addTableModelListener( modelListener);
		tablePanel = new JPanel( new BorderLayout());
		tablePanel.setOpaque( false);
		centerPanel.setOpaque( false);
		centerPanel.add( table, BorderLayout.CENTER);
		tablePanel.add( centerPanel, BorderLayout.CENTER);
		tablePanel.add( table.getTableHeader(), BorderLayout.NORTH);
		setOpaque( false);
		navigationPanel = new NavigationPanel( tab.getNavigation());
		searchBox = new SearchBox( tab.getSearchModel());
		setLayout( new BorderLayout());
		add( tablePanel, BorderLayout.CENTER);
		eastPanel = new JPanel( new BorderLayout());
		eastPanel.setOpaque( false);
		eastPanel.add( navigationPanel, BorderLayout.CENTER);
		searchBox.setBorder( BorderFactory.createEmptyBorder( 3, 0, 1, 0));
		eastPanel.add( searchBox, BorderLayout.SOUTH);
		// The top inset equals the header height so the navigation panel lines up with the first
		// table row; setTableFont recomputes it after a font change.
		eastPanel.setBorder( BorderFactory.createEmptyBorder( table.getTableHeader().getPreferredSize().height, 5, 0, 0));
		add( eastPanel, BorderLayout.EAST);
		setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 2));
		setupTables();
		table.addComponentListener( resizeListener);
		addSpreadLegs();
		// updateVisibleRows returns without change while the table height is zero or less, as it
		// is before layout.
		updateVisibleRows();
		tab.getWinTab().addListener( winTabListener);
		tab.getNavigation().addListener( navigationListener);
		table.addPropertyChangeListener( ROW_HEIGHT_PROPERTY, rowHeightListener);
		southPanel.setLayout( new BoxLayout( southPanel, BoxLayout.PAGE_AXIS));
		tablePanel.add( southPanel, BorderLayout.SOUTH);
		NavigationState state = tab.getNavigation();
		if (state instanceof FilterNavigationState)
		{
			state = tab.getNavigation();
			showDetailPanel( (FilterNavigationState)state, true);
		}
	}
	
	/**
	 * Builds a fresh column model keyed by column id from the table model's columns and applies
	 * the saved widths and order. It moves the layout listener from the table's current model to
	 * the new one. During the constructor table is still null, so only the new model gets the
	 * listener.
	 */
	private TableColumnModel createColumnModel()
	{
		final ColumnList columns = tableModel.getColumns();
		final TableColumnModel result = columns.createColumnModel( ArIColumn.IdentifierMethod.COLUMN_ID);
		if (table != null)
		{
			final TableColumnModel columnModel = table.getColumnModel();
			if (columnModel != null)
			{
				table.getColumnModel().removeColumnModelListener( columnModelListener);
			}
		}
		applyColumnInfo( columns, result);
		result.addColumnModelListener( columnModelListener);
		return result;
	}
	
	/**
	 * Matches each saved ColumnInfo to a column by its Integer identifier and sets width and
	 * preferred width as it goes. A non-Integer identifier or an unmatched id stops the loop and
	 * keeps the widths already set. Reordering happens only when every saved entry matched and the
	 * saved count equals the model's column count. Removing the matched columns and adding them
	 * back in saved order leaves the model in saved order. Example: model ids 1,2,3 with saved
	 * 3,1,2 end as 3,1,2, while saved 3,1 with three columns only updates widths.
	 */
	private void applyColumnInfo( ColumnList columns, TableColumnModel result)
	{
		if (columnsFrozen)
		{
			return;
		}
		final AbstractContent content = tab.getContent();
		if ( ! (content instanceof TimeSalesContent))
		{
			return;
		}
		final TimeSalesContent timeSalesContent = (TimeSalesContent)content;
		if (timeSalesContent == null)
		{
			AppUtils.logError( "Content in null");
			return;
		}
		ArColumnInfo info = timeSalesContent.getColumnInfo();
		if (info != null)
		{
			// restore the saved widths and, when every column is matched, the saved order
			boolean matchFailed = false;
			final List<TableColumn> queue = new ArrayList<TableColumn>( info.size());
			final int columnCount = result.getColumnCount();
			for (ColumnInfo item : info)
			{
				final int colId = item.getColId();
				boolean matched = false;
				for (int i = 0; i < columnCount; ++i)
				{
					final TableColumn column = result.getColumn( i);
					final Object identifier = column.getIdentifier();
					if ( ! (identifier instanceof Integer))
					{
						AppUtils.logError( "Unexpected column identifier:" + identifier + " for " + column + " at" + i + " in" + columns);
						matchFailed = true;
						break;
					}
					final int id = ((Integer)identifier).intValue();
					if (id == colId)
					{
						column.setWidth( item.getWidth());
						column.setPreferredWidth( item.getWidth());
						queue.add( column);
						matched = true;
						break;
					}
				}
				if ( ! matched)
				{
					matchFailed = true;
				}
				if (matchFailed)
				{
					break;
				}
			}
			if (matchFailed == false && columnCount == info.size())
			{
				for (TableColumn column2 : queue)
				{
					result.removeColumn( column2);
				}
				for (TableColumn column2 : queue)
				{
					result.addColumn( column2);
				}
			}
		}
	}

	/**
	 * Records the current column order and widths into the content and the tab settings. It acts
	 * only on events from the table's current model and only when no model is being installed and
	 * columns are not frozen. Each table column is mapped back to its IColumn to get the id, and
	 * if any column has no match nothing is saved. The TapeContainer ancestor, if there is one, is
	 * told about the change even when nothing was saved.
	 */
	private void saveColumnLayout( ColumnList columns, Object source)
	{
		if (updatingColumnModel)
		{
			return;
		}
		if (columnsFrozen)
		{
			return;
		}
		if (table == null)
		{
			return;
		}
		// Events from any model other than the one the table currently uses are ignored.
		if (source != table.getColumnModel())
		{
			return;
		}
		final TableColumnModel columnModel = table.getColumnModel();
		AbstractContent content = tab.getContent();
		if (content instanceof TimeSalesContent)
		{
			TimeSalesContent timeSalesContent = (TimeSalesContent)content;
			if (timeSalesContent != null)
			{
				ArColumnInfo info = new ArColumnInfo();
				int columnCount = columnModel.getColumnCount();
				boolean missingColumn = false;
				int i = 0;
				while (i < columnCount)
				{
					TableColumn column = columnModel.getColumn( i);
					IColumn column2 = columns.findColumn( column);
					if (column2 != null)
					{
						// Only the column id and the current width vary per entry; the other
						// ColumnInfo fields get fixed values.
						info.add( new ColumnInfo( null, ((IdentifiedColumn)column2).getColumnId(), 0, false, column.getWidth(), true));
					}
					else
					{
						AppUtils.logError( "Unable to find match for:" + column.getIdentifier() + " in " + columns);
						missingColumn = true;
						break;
					}
					++i;
				}
				if ( ! missingColumn)
				{
					timeSalesContent.setColumnInfo( info);
					tab.getSettings().setColumnInfo( info);
				}
			}
			else
			{
				AppUtils.logError( "Content in null");
			}
		}
		final TapeContainer container = (TapeContainer)SwingUtilities.getAncestorOfClass( TapeContainer.class, table);
		if (container != null)
		{
			container.onColumnsChanged();
		}
	}

	/**
	 * Applies font, colors and configuration to the main table and to the side table if present,
	 * then reapplies the column updaters and the time zone.
	 */
	private void setupTables()
	{
		styleTable( table);
		TimeSalesConfig.apply( table);
		if (sideTable != null)
		{
			styleTable( sideTable);
			TimeSalesConfig.apply( sideTable);
		}
		resetColumns();
		refreshTimeZone();
	}

	/**
	 * Selection colors equal the normal colors, so selected rows look the same as unselected ones.
	 */
	private void styleTable( JTable table)
	{
		final Font font = FontType.TIME_SALES.font();
		table.setFont( font);
		table.getTableHeader().setFont( font);
		table.getTableHeader().putClientProperty( JtsLFTableHeaderUI.FONT_KEY, font);
		TimeSalesColors colors = tab.getSettings().getColors();
		table.setBackground( colors.getBackgroundColor());
		table.setForeground( colors.getForegroundColor());
		table.setSelectionBackground( colors.getBackgroundColor());
		table.setSelectionForeground( colors.getForegroundColor());
	}
	
	private void resetColumns()
	{
		this.addColumn( new PanelColumnUpdater( this));
	}
	
	/**
	 * Hands the updater to the column provider, then refreshes the table and fires a full data
	 * change so cells repaint with the updated columns.
	 */
	private void addColumn( ColumnUpdater column)
	{
		tab.getTapeData().getColumnProvider().apply( column);
		TableUtils.refresh( table, false);
		tableModel.fireTableDataChanged();
	}

	/**
	 * Invalid contracts are skipped, so no updater is created for them.
	 */
	private void addMarketColumn( Contract2 contract, Map<String, FilterOptions> context)
	{
		if (Contract2.isInvalid( contract))
		{
			return;
		}
		this.addColumn( new MarketRulesUpdater( contract, context));
	}

	private void addStudyColumn( Contract2 contract, FilterOptions context)
	{
		if (Contract2.isInvalid( contract))
		{
			return;
		}
		this.addColumn( new MarketRuleUpdater( contract, context));
	}

	/**
	 * When the chart source holds a valid contract, adds a market-rules updater for the tape's
	 * contract and the navigation's rules. Otherwise it falls back to the spread and adds one
	 * updater per leg using that leg's own rules. A missing or empty source, or an empty spread,
	 * leaves the columns unchanged.
	 */
	private void addSpreadLegs()
	{
		ChartSource source = tab.getTapeData().getChartSource();
		if (source == null)
		{
			return;
		}
		if (source.isEmpty())
		{
			return;
		}
		Object field = source.get( ChartSourceKey.CONTRACT);
		final Contract2 contract = (Contract2)field;
		if (Contract2.isInvalid( contract))
		{
			field = source.get( ChartSourceKey.SPREAD);
			final CustomSpread spread = (CustomSpread)field;
			if (CustomSpread.isEmpty( spread))
			{
				return;
			}
			for (Contract2 leg : spread.getLegs())
			{
				this.addStudyColumn( leg, leg.getMarketRules());
			}
		}
		else
		{
			this.addMarketColumn( tab.getTapeData().getContract(), tab.getNavigation().getMarketRules());
		}
	}

	/**
	 * Only TapeTabEvent is handled. Its type ordinal is mapped through EventSwitchMap to a case
	 * number, and types that map to any other value are ignored.
	 */
	private void onWinTabEvent(WinTabEvent e)
	{
		if ( ! (e instanceof TapeTabEvent))
		{
			return;
		}
		final TapeTabEvent event = (TapeTabEvent)e;
		switch (EventSwitchMap.WIN_TAB_EVENT_TYPES[event.getType().ordinal()])
		{
			// Clears NBBO state, re-adds leg columns, schedules a repaint, updates the south bars
			// for a filter state and then rebuilds the columns.
			case 1:
			{
				resetNbboPrices();
				addSpreadLegs();
				AppUtils.runLater( repaintTask);
				if (tab.getNavigation() instanceof FilterNavigationState)
				{
					showDetailPanel( (FilterNavigationState)tab.getNavigation(), ! reversed);
				}
				table.getTableHeader().repaint();
				reversed = true;
				rebuildColumns();
				break;
			}
			case 3:
			{
				refreshTimeZone();
				break;
			}
			case 4:
			{
				AppUtils.runLater( repaintTask);
				break;
			}
			// Columns are rebuilt before restyling, so setupTables reapplies the updaters to the
			// new column set.
			case 2:
			{
				rebuildColumns();
				setupTables();
				break;
			}
			case 5:
			{
				// Opens the column chooser for the nearest GroupPanel ancestor; getAncestorOfClass
				// returns null when there is none.
				openColumnSettings( tab.getContent(), (GroupPanel)SwingUtilities.getAncestorOfClass( GroupPanel.class, this));
				break;
			}
		}
	}
	
	/**
	 * Navigation events are mapped through EventSwitchMap like tab events. The cases reload the
	 * rows, refresh the date column and side table placement, show the block-size dialog or south
	 * bars for a filter state, or re-add the market columns.
	 */
	public void onNavigationEvent( NavigationEvent event)
	{
		switch (EventSwitchMap.NAVIGATION_EVENT_TYPES[event.getType().ordinal()])
		{
			case 1:
			{
				refreshRows();
				break;
			}
			case 2:
			{
				refreshDateColumn();
				updateSideTable();
				break;
			}
			case 3:
			{
				NavigationState state = tab.getNavigation();
				if ( ! (state instanceof FilterNavigationState))
				{
					return;
				}
				FilterNavigationState navigationState = (FilterNavigationState)tab.getNavigation();
				// A filter state that offers SET_BLOCK_SIZE opens the dialog instead of updating
				// the south bars.
				if (navigationState.getActions().contains( TapeFilterActionType.SET_BLOCK_SIZE))
				{
					new BlockSizeDialog( (JFrame)SwingUtilities.getAncestorOfClass( JFrame.class, this), navigationState).setVisible( true);
				}
				else
				{
					showDetailPanel( navigationState, false);
				}
				break;
			}
			case 4:
			{
				addMarketColumn( tab.getTapeData().getContract(), tab.getNavigation().getMarketRules());
				break;
			}
		}
	}
	
	/**
	 * Pulls the rows for the current navigation state from the chart source and puts them in the
	 * table model in display order. TOP_TO_BOTTOM shows the data reversed, so its last element
	 * becomes row 0, while BOTTOM_TO_TOP keeps data order. When the new list is the same size as
	 * the old one and is the old window moved by one record, a single row is swapped instead of
	 * reloading everything. With no source, an empty source or no rows, the model is cleared and a
	 * delete event is fired.
	 */
	private void refreshRows()
	{
		final ChartSource source = tab.getTapeData().getChartSource();
		List data = null;
		if (source != null)
		{
			if ( ! source.isEmpty())
			{
				final NavigationState state = getNavigationState();
				data = state.getRows( source);
			}
		}
		int newRowCount = ((data == null) ? 0 : data.size());
		if (newRowCount > 0)
		{
			final RowCollection oldRows = tableModel.getRows();
			final TapeDirection direction = getNavigationState().getDirection();
			if (oldRows instanceof List)
			{
				final List oldRowList = (List)oldRows;
				// when the new rows are the shown rows moved by one, shift a single row instead of reloading
				if (newRowCount > 1)
				{
					if (newRowCount == oldRowList.size())
					{
						if (direction == TapeDirection.TOP_TO_BOTTOM)
						{
							// Example: data ids 1,2,3,4 were shown as 4,3,2,1 and new data is
							// 2,3,4,5. data[0]=2 equals old[2] and data[2]=4 equals old[0], so 1
							// is removed from the end and 5 is inserted at the top, giving
							// 5,4,3,2.
							if (((TapeRecord)data.get( 0)).getId() == ((TapeRecord)oldRowList.get( newRowCount - 2)).getId())
							{
								if (((TapeRecord)data.get( newRowCount - 2)).getId() == ((TapeRecord)oldRowList.get( 0)).getId())
								{
									oldRowList.remove( newRowCount - 1);
									oldRowList.add( 0, data.get( newRowCount - 1));
									tableModel.fireTableRowsUpdated( 0, newRowCount - 1);
									return;
								}
							}
						}
					}
				}
				if (newRowCount > 1)
				{
					if (newRowCount == oldRowList.size())
					{
						if (direction == TapeDirection.BOTTOM_TO_TOP)
						{
							// Example: shown rows 1,2,3,4 and new data 2,3,4,5. data[0]=2 equals
							// old[1] and data[2]=4 equals old[3], so 1 is removed from the top and
							// 5 is appended, giving 2,3,4,5.
							if (((TapeRecord)data.get( 0)).getId() == ((TapeRecord)oldRowList.get( 1)).getId())
							{
								if (((TapeRecord)data.get( newRowCount - 2)).getId() == ((TapeRecord)oldRowList.get( newRowCount - 1)).getId())
								{
									oldRowList.remove( 0);
									oldRowList.add( data.get( newRowCount - 1));
									tableModel.fireTableRowsUpdated( 0, newRowCount - 1);
									return;
								}
							}
						}
					}
				}
				// Otherwise the model is refilled. Data is copied in reverse for TOP_TO_BOTTOM and
				// as is for BOTTOM_TO_TOP, and any other direction logs an error and installs an
				// empty array.
				tableModel.clearRows();
				final RowArray rows = new RowArray<>( data.size());
				if (direction == TapeDirection.TOP_TO_BOTTOM)
				{
					for (int i = data.size() - 1; i >= 0; --i)
					{
						rows.add( data.get( i));
					}
				}
				else if (direction == TapeDirection.BOTTOM_TO_TOP)
				{
					rows.addAll( data);
				}
				else
				{
					AppUtils.logError( "Unexpected direction:" + direction);
				}
				tableModel.setRows( rows);
				tableModel.fireTableDataChanged();
				return;
			}
			else
			{
				// A row collection that is not a List cannot be shifted or refilled here, so
				// control falls through to clearing the model.
				AppUtils.logError( "Unexpected rows collection:" + oldRows);
				newRowCount = 0;
			}
		}
		// With no new rows, the delete event spans the row count the model had before clearing.
		if (newRowCount == 0)
		{
			newRowCount = tableModel.getRowCount();
		}
		tableModel.clearRows();
		tableModel.fireTableRowsDeleted( 0, newRowCount);
	}

	/**
	 * Recomputes the visible column list and gives it to the table model. It installs a fresh
	 * column model with the restored layout while saves are suppressed, then updates the data
	 * model. Finally it points the side table at the main table's column model so both tables keep
	 * the same columns.
	 */
	private void rebuildColumns()
	{
		final ColumnList columns = filteredColumns();
		tableModel.setColumns( columns);
		this.updatingColumnModel = true;
		try
		{
			this.table.setColumnModel( createColumnModel());
		}
		finally
		{
			this.updatingColumnModel = false;
		}
		dataModel.setColumns( columns);
		if (sideTable != null)
		{
			sideTable.setColumnModel( table.getColumnModel());
		}
	}

	/**
	 * When the tape filter parameters are active, drops configurable columns described as
	 * FILTERED_PRIMARY, FILTERED_SECONDARY or FILTERED_TERTIARY. Otherwise it returns the list
	 * object the provider gave rather than a copy.
	 */
	private ColumnList filteredColumns()
	{
		final ColumnList columns = tab.getTapeData().getColumnProvider().getColumns();
		if ( ! TapeFilterParameters.isActive( tab.getTapeData().getFilterParameters()))
		{
			return columns;
		}
		final ColumnList result = new ColumnList();
		for (IColumn column : columns)
		{
			boolean add = true;
			if (column instanceof IConfigurableColumn)
			{
				final IConfigurableColumn configurable = (IConfigurableColumn)column;
				final ColumnDescription description = configurable.getDescription();
				if (description == ColumnDescriptions.FILTERED_PRIMARY)
				{
					add = false;
				}
				else if (configurable.getDescription() == ColumnDescriptions.FILTERED_SECONDARY)
				{
					add = false;
				}
				else if (configurable.getDescription() == ColumnDescriptions.FILTERED_TERTIARY)
				{
					add = false;
				}
			}
			if (add)
			{
				result.add( column);
			}
		}
		return result;
	}

	/**
	 * Releases the market tick columns registered for this column list through the registry, then
	 * resets each NBBOPriceColumn; called both for tab events and from destroy.
	 */
	private void resetNbboPrices()
	{
		final ColumnList columns = tab.getTapeData().getColumnProvider().getColumns();
		MarketTickColumn.REGISTRY.destroyColumns( columns);
		for (IColumn column : columns)
		{
			if (column instanceof NBBOPriceColumn)
			{
				((NBBOPriceColumn)column).reset();
			}
		}
	}

	/**
	 * Without a time zone nothing changes. Otherwise the format and the columns, through a
	 * TimeZoneUpdater, get the zone, and existing rows are marked updated so their times repaint.
	 */
	private void refreshTimeZone()
	{
		final TimeZone timeZone = tab.getTapeData().getTimeZone();
		if (timeZone == null)
		{
			return;
		}
		this.timeFormat.setTimeZone( timeZone);
		tab.getTapeData().getColumnProvider().apply( new TimeZoneUpdater( tab.getTapeData().getTimeZone()));
		TableUtils.refresh( table, false);
		if (tableModel.getRowCount() <= 0)
		{
			return;
		}
		tableModel.fireTableRowsUpdated( 0, tableModel.getRowCount());
	}

	/**
	 * Passes the font to both tables, both optional bars and the panel, then resizes the east
	 * inset because the header height follows the font.
	 */
	public void setTableFont( Font font)
	{
		this.table.setFont( font);
		this.table.getTableHeader().setFont( font);
		this.table.getTableHeader().putClientProperty( JtsLFTableHeaderUI.FONT_KEY, font);
		if (sideTable != null)
		{
			sideTable.setFont( font);
		}
		if (detailPanel != null)
		{
			detailPanel.setFont( font);
		}
		if (searchBar != null)
		{
			this.searchBar.setFont( font);
		}
		this.setFont( font);
		this.eastPanel.setBorder( BorderFactory.createEmptyBorder( table.getTableHeader().getPreferredSize().height, 5, 0, 0));
	}
	
	/**
	 * Does nothing when the model has no date-time column; otherwise the column is refreshed and
	 * the header repainted.
	 */
	private void refreshDateColumn()
	{
		final DateTimeColumn column = tableModel.getDateTimeColumn();
		if (column == null)
		{
			return;
		}
		column.refresh();
		table.getTableHeader().repaint();
	}
	
	/**
	 * The disposed flag is set before any teardown. Then the timer stops, listeners are detached
	 * from the data model, column model, table, navigation and window tab, NBBO columns are reset
	 * and child components are destroyed.
	 */
	@Override
	public void destroy()
	{
		disposed = true;
		refreshTimer.destroy();
		dataModel.removeTableModelListener( modelListener);
		dataModel.destroy();
		if (sideTable != null)
		{
			sideTable.destroy();
		}
		if (table != null)
		{
			if (table.getColumnModel() != null)
			{
				table.getColumnModel().removeColumnModelListener( columnModelListener);
			}
		}
		resetNbboPrices();
		sideTableController = null;
		navigationPanel.destroy();
		table.removeComponentListener( resizeListener);
		table.removePropertyChangeListener( ROW_HEIGHT_PROPERTY, rowHeightListener);
		tab.getNavigation().removeListener( navigationListener);
		tab.getWinTab().removeListener( winTabListener);
		table.destroy();
		if (searchBar != null)
		{
			searchBar.destroy();
		}
	}
	
	/**
	 * Skipped when a layout override is set. Height fits VISIBLE_ROWS rows plus the header and
	 * width is 68 per column: with row height 16, header 20 and 6 columns the preferred size is
	 * 408 by 244.
	 */
	public void updatePreferredSize()
	{
		if (this.tab.getSettings().getLayoutOverride() != null)
		{
			return;
		}
		final int topSize = (VISIBLE_ROWS * this.table.getRowHeight());
		final int bottomSize = (68 * this.table.getColumnCount());
		this.tablePanel.setPreferredSize( new Dimension( bottomSize, topSize + this.table.getTableHeader().getPreferredSize().height));
	}
	
	public void onShown()
	{
	}
	
	/**
	 * Works out how many rows fit in the table's current height and passes that count, at least 1,
	 * to the navigation state. Example: height 200 and row height 16 give 12.
	 */
	private void updateVisibleRows()
	{
		final int height = this.table.getSize().height;
		final int rowHeight = this.table.getRowHeight();
		if (height <= 0)
		{
			return;
		}
		final float rows = (height / rowHeight);
		final int visibleRows = Math.max( java.lang.Math.round( rows), 1);
		getNavigationState().setVisibleRows( visibleRows);
	}
	
	/**
	 * Places the side table above the main table for TOP_TO_BOTTOM and below it otherwise, or
	 * removes it when the side table settings say hidden. Each time it is placed, the side table
	 * is disabled and restyled.
	 */
	private void updateSideTable()
	{
		if (sideTable == null)
		{
			return;
		}
		if (tab.getTapeData().getSideTableSettings().isHidden())
		{
			this.centerPanel.remove( sideTable);
			tablePanel.revalidate();
			return;
		}
		final boolean up = tab.getNavigation().getDirection() == TapeDirection.TOP_TO_BOTTOM;
		if ( ! up)
		{
			this.centerPanel.add( sideTable, BorderLayout.SOUTH);
		}
		else
		{
			this.centerPanel.add( sideTable, BorderLayout.NORTH);
		}
		sideTable.setEnabled( false);
		styleTable( sideTable);
		TimeSalesConfig.apply( sideTable);
		tablePanel.revalidate();
	}

	/**
	 * Stores the new controller in sideTableController as well as returning it, so
	 * getSideTableController sees it afterwards.
	 */
	private SideTableController createSideTableController( ClientSession client)
	{
		return sideTableController = new SideTableController( this, client);
	}

	private void openColumnSettings( AbstractContent content, GroupPanel component)
	{
		ColumnSettingsListener listener = new ColumnSettingsListener( this);
		ColumnChooser.open( content, table, component, listener, ColumnChooser.DEFAULT, true);
	}

	/**
	 * Shows or hides each south bar according to the filter state's actions:
	 * JUMP_TO_SPECIFIC_DATE_TIME controls the date-jump panel and FILTER_BY_PRICE controls the
	 * price bar.
	 */
	private void showDetailPanel( FilterNavigationState state, boolean animated)
	{
		if ( ! state.getActions().contains( TapeFilterActionType.JUMP_TO_SPECIFIC_DATE_TIME))
		{
			hideDetailPanel();
		}
		else
		{
			showDetailPanel( animated);
		}
		if (state.getActions().contains( TapeFilterActionType.FILTER_BY_PRICE))
		{
			showSearchBar( animated);
		}
		else
		{
			hideSearchBar();
		}
	}
	
	/**
	 * Creates the date-jump panel and its container once and reuses them afterwards. The container
	 * is inserted at index 0 unless it is already there, which keeps it above the price bar. When
	 * not animated, the panel is activated at once.
	 */
	private void showDetailPanel( boolean animated)
	{
		if (detailPanel == null)
		{
			detailPanel = new DateTimeJumpPanel( tab.getNavigation());
			detailPanel.setFont( getFont());
			detailContainer = new JPanel( new BorderLayout());
			detailContainer.setOpaque( false);
			detailContainer.add( detailPanel, BorderLayout.EAST);
		}
		if (southPanel.getComponentCount() != 0)
		{
			final Component component = southPanel.getComponent( 0);
			if (component != detailContainer)
			{
				southPanel.add( detailContainer, 0);
				validate();
			}
		}
		else
		{
			southPanel.add( detailContainer, 0);
			validate();
		}
		if ( ! animated)
		{
			detailPanel.activate();
		}
	}
	
	/**
	 * Before the first show there is nothing to remove; Container.remove leaves southPanel
	 * unchanged if the container is not in it.
	 */
	private void hideDetailPanel()
	{
		if (detailPanel == null)
		{
			return;
		}
		southPanel.remove( detailContainer);
		validate();
	}
	
	/**
	 * Creates the price bar once and appends its container to the end of southPanel; Swing moves a
	 * component that is already added rather than adding a duplicate. The bar is activated only
	 * when not animated.
	 */
	private void showSearchBar( boolean animated)
	{
		if (searchBar == null)
		{
			searchBar = new PriceFilterBar( tab.getTapeData(), tab.getNavigation());
			searchBar.setFont( getFont());
			searchContainer = new JPanel( new BorderLayout());
			searchContainer.setOpaque( false);
			searchContainer.add( searchBar, BorderLayout.EAST);
		}
		southPanel.add( searchContainer);
		validate();
		if (animated)
		{
			return;
		}
		searchBar.activate();
	}
	
	private void hideSearchBar()
	{
		if (searchBar == null)
		{
			return;
		}
		southPanel.remove( searchContainer);
		validate();
	}
	
	
	/**
	 * The static methods from here on give other classes in this package access to this panel's
	 * private methods and fields.
	 */
	static void forwardWinTabEvent( TimeSalesPanel panel, WinTabEvent e)
	{
		panel.onWinTabEvent( e);
	}
	
	static void refreshVisibleRowsFor( TimeSalesPanel panel)
	{
		panel.updateVisibleRows();
	}

	static void refreshRowsFor( TimeSalesPanel panel)
	{
		panel.refreshRows();
	}
	
    static DebouncedRunner getRefreshTimer( TimeSalesPanel obj)
    {
    	return obj.refreshTimer;
    }
    
    static SideTableController getSideTableController( TimeSalesPanel obj)
    {
    	return obj.sideTableController;
    }
    
    static TapeDataModel getDataModel( TimeSalesPanel obj)
    {
    	return obj.dataModel;
    }
    
    static TapeTable getSideTable( TimeSalesPanel obj)
    {
    	return obj.sideTable;
    }
	
    /**
     * Only assigns and returns the side table; placement and styling happen in updateSideLayout.
     */
    static TapeTable setSideTable( TimeSalesPanel obj, TapeTable id)
    {
    	return obj.sideTable = id;
    }
    
    static TapeTable getTable( TimeSalesPanel obj)
    {
    	return obj.table;
    }
    
    static TimeSalesTab getTapeContext( TimeSalesPanel obj)
    {
    	return obj.tab;
    }
    
    static void updateSideLayout( TimeSalesPanel obj)
    {
    	obj.updateSideTable();
    }
    
    static JPanel getCenterPanel( TimeSalesPanel obj)
    {
    	return obj.centerPanel;
    }
    
    static JPanel getTablePanel( TimeSalesPanel obj)
    {
    	return obj.tablePanel;
    }
    
    static TapeTableModel getTableModel( TimeSalesPanel obj)
    {
    	return obj.tableModel;
    }
    
    static void saveColumnLayoutFor( TimeSalesPanel obj, ColumnList columns, Object source)
    {
    	obj.saveColumnLayout( columns, source);
    }
    
    static SideTableController createSideTableControllerFor( TimeSalesPanel obj, ClientSession client)
    {
    	return obj.createSideTableController( client);
    }
    
    static boolean isColumnsFrozen( TimeSalesPanel obj)
    {
    	return obj.columnsFrozen;
    }

    /** Set once the panel is destroyed. */
    private volatile boolean disposed;

    /**
     * Reads a volatile field, so the value destroy sets on one thread is visible to callers on
     * another.
     */
    static boolean isDisposed( TimeSalesPanel obj)
    {
    	return obj.disposed;
    }

    static TimeSalesTab getTape( TimeSalesPanel obj)
    {
    	return obj.tab;
    }

    /**
     * Returns the same data model as getDataModel.
     */
    static TapeDataModel getRowHeaderModel( TimeSalesPanel obj)
    {
    	return obj.dataModel;
    }
}
