/*
 * Table model for the tape that shows one row or none, chosen from the navigation time, the active
 * chart settings, the active contract and the controller's permissions. Controller and navigation
 * events feed updateRows, which shows one of four rows or clears them all: a ChartRow for the
 * active contract, a ChartRow for the settings' custom spread, an elapsed-minutes notice, or an
 * alert naming the active contract. While a ChartRow is shown, the model's listeners are attached
 * to its contract or spread, and clearRows detaches them before the row is dropped. getColumns
 * prefers a list set by setColumns over the inherited one.
 */
package feature.tape.data;

import com.ib.chart.timesales.ChartRow;
import com.ib.chart.timesales.RowKey;
import com.ib.chart.timesales.columns.DateTimeColumn;
import com.ib.chart.timesales.gui.ChartCellRenderer;

import feature.customspread.CustomSpread;
import feature.tape.TapeController;
import feature.tape.TapeEventObject;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationState;

import torlerel.ScannerTabPanel;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.Contract2;
import jclient.ContractDataListener;
import jclient.record.RecordListener;

import cybezo.settings.CalendarPanel;
import cybezo.settings.ColumnDescription;

import ji18n.Language;

import belvalio.chart.ChartSourceKey;
import belvalio.chart.ChartSource;

import jtable.basic.ColumnList;
import jtable.basic.TableView;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;
import jutils.RendererColors;
import jutils.TradingTime;
import jutils.thread.UiPacer;

import trader.common.tag.LabelKeys;

public class TapeTableModel extends TableView<RowKey>{
  /**
   * The six columns checked by updateRows; if any of them is in the tape's column list, matched by
   * translated description, a ChartRow can be shown.
   */
  private static final ColumnDescription[] columnDescriptions = {CalendarPanel.OPEN, CalendarPanel.HIGH, CalendarPanel.LOW, CalendarPanel.CLOSE, CalendarPanel.VOLUME, CalendarPanel.CHANGE};
  
  private final TapeController tapeSource;
  private final NavigationState navigator;
  private ChartRow chartRow;
  /**
   * Shown as an elapsed-minutes notice when permissions are granted and no ChartRow applies. It
   * and placeholderKey are built from equal values, so getCellRenderer tells them apart by
   * reference with ==.
   */
  private final RowKey firstKey = new RowKey(0L, 0L);
  /**
   * Shown as an alert when permissions are not granted and the active contract differs from the
   * controller's model.
   */
  private final RowKey placeholderKey = new RowKey(0L, 0L);
  
  /**
   * Navigation time seen by the last updateRows call; a refresh is skipped when both it and the
   * new time are zero.
   */
  private long lastTime;

  /**
   * Attached to the shown ChartRow's contract record or custom spread, and detached in
   * subscribeSpread.
   */
  private final RecordListener spreadListener = new SpreadEventListener(this);

  /**
   * Registered under SERIES_KEY by updateSeriesListener only while the SERIES column is shown.
   */
  private final ContractDataListener seriesListener = new SeriesEventListener(this);
  private final UiPacer throttler = UiPacer.create(100, new ThrottleTask(this));
  private final WintabStatusListener tapeListener = new TapeEventListener(this);
  private final NavigationListener navigationListener = new NavigationEventListener(this);
  private final Runnable refreshTask = new RefreshTask(this);

  public TapeTableModel(TapeController source, NavigationState navigation, ColumnList columns) {
    super(columns);
    tapeSource = source;
    navigator = navigation;
    // Rows are built before the listeners are registered; refresh is false here, so the zero-time
    // early exit in updateRows does not apply.
    updateRows(false);
    tapeSource.addListener(tapeListener);
    navigator.addListener(navigationListener);
  }
  
  @Override
  public void destroy() {
    // clearRows runs first so the ChartRow's listeners are detached before the controller and
    // navigation listeners are removed and the base view is destroyed.
    clearRows();
    
    navigator.removeListener(navigationListener);
    tapeSource.removeListener(tapeListener);
    super.destroy();
  }
  
  private void onTapeEvent(WintabStatus event) {
    // Only TapeEventObject instances carry a type; other statuses are ignored, as are types not
    // listed below.
    if (!(event instanceof TapeEventObject))
      return;
    
    TapeEventObject tapeEvent = (TapeEventObject) event;
    
    switch(tapeEvent.getType()) {
      case TIME_ZONE:
        // A time zone change does not rebuild the rows; it only queues refreshTask through
        // ArrayUtils.runLater.
        ArrayUtils.runLater(refreshTask);
        break;
      case SET_LAST:
      case ACTIVE_CHART_CHANGED:
        updateRows(false);
        break;
    }
  }
  
  public void onNavigationEvent(NavigationEvent event) {
    switch(event.getType()) {
      case TIME_CHANGED:
        // Only time changes rebuild rows here, with refresh true so the zero-time early exit in
        // updateRows can apply.
        updateRows(true);
        break;
      default:
        break;
    }
  }
  
  @Override
  public void clearRows() {
    super.clearRows();
    // subscribeSpread reads chartRow, so it must run before chartRow is nulled; otherwise the old
    // contract and spread would keep spreadListener and seriesListener.
    subscribeSpread();
    chartRow = null;
  }
  
  /**
   * Detaches spreadListener and seriesListener from the ChartRow's contract and its custom spread,
   * skipping whichever is null; does nothing without a ChartRow.
   */
  private void subscribeSpread() {
    if (chartRow == null)
      return;
    Contract2 contract = chartRow.getContract();
    if (!Contract2.isNull(contract)) {
      contract.getRecord().removeListener(spreadListener);
      contract.getDataListeners().remove(ScannerTabPanel.SERIES_KEY, seriesListener); 
    }
    CustomSpread customSpread = chartRow.getCustomSpread();
    if(!CustomSpread.isNull(customSpread))
      customSpread.removeFromRecord(spreadListener);
  }
  
  /**
   * Example: with refresh true, navigation time 0 and lastTime 0 it returns at once; with refresh
   * false it goes on, and a zero time makes the stock check true without consulting TradingTime.
   */
  private void updateRows(boolean refresh) {
    long newTime = navigator.getTime();
    if (refresh && newTime == 0L && lastTime == 0L)
      return;
    lastTime = newTime;
    ChartSource settings = tapeSource.getActiveChartSettings();
    boolean unsupportedSettings_Column = false;
    long baseTime = navigator.getTime();
    // no navigation time or a closed day
    boolean unsupportedSettings_Stock = baseTime == 0L;
    // A non-zero time is read in the controller's time zone, and the stock check becomes true only
    // if that moment is closed.
    if (!unsupportedSettings_Stock) {
      TradingTime stockTime = new TradingTime();
      stockTime.setTimeZone(tapeSource.getTimeZone());
      stockTime.setTimeInMillis(navigator.getTime());
      unsupportedSettings_Stock = stockTime.isClosed();
    }
    // The column scan runs only with enabled settings and the stock check true; the first matching
    // column ends the loop.
    if (settings != null && !settings.isDisabled() && unsupportedSettings_Stock) {
      ColumnList columnList = tapeSource.getColumns().getColumnList();
      for(ColumnDescription column : columnDescriptions) {
        if (columnList.find(Language.translate(column.getDescription())) != null) {
          unsupportedSettings_Column = true;
          break;
        }
      }
    }
    // Without a matching column, rows are cleared at the end unless the permission or placeholder
    // branch below clears this flag.
    boolean disableRows = !unsupportedSettings_Column;
    Contract2 contract = tapeSource.getActiveContract();
    if (unsupportedSettings_Column &&
        !Contract2.isNull(contract)) {
      // The ChartRow is rebuilt only when none exists or the active contract changed, so repeated
      // events on the same contract keep the current row and its subscriptions.
      if (chartRow == null ||
          !Contract2.isSame(chartRow.getContract(), contract)) {
        clearRows();
        subscribeSpread();
        chartRow = new ChartRow(contract);
        getRows().getList().add(chartRow);
        contract.addRecordListener(spreadListener, 6);
        updateSeriesListener();
        fireTableRowsInserted(0, 0);
      }
    } else if (unsupportedSettings_Column) {
      CustomSpread settingsKey = settings.get(ChartSourceKey.SPREAD);
      if (chartRow == null ||
          chartRow.getCustomSpread() != settingsKey) {
        clearRows();
        subscribeSpread();
        chartRow = new ChartRow(settingsKey);
        settingsKey.attachToRecord(spreadListener);
        getRows().getList().add(chartRow);
        fireTableRowsInserted(0, 0);
      }
    } else if (tapeSource.isPermissionsGranted()) {
      clearRows();
      getRows().getList().add(firstKey);
      fireTableRowsInserted(0, 0);
      disableRows = false;
    } else if (!Contract2.isNull(contract) &&
        !Contract2.isSame(contract, tapeSource.getModel())) {
      clearRows();
      getRows().getList().add(placeholderKey); 
      fireTableRowsInserted(0, 0);
      disableRows = false;
    }
    if (disableRows) {
      clearRows();
      fireTableRowsDeleted(0, 0);
    }
  }
  
  /**
   * Keeps seriesListener on the active contract while the SERIES column is shown and removes it
   * from the ChartRow's contract otherwise; does nothing without a ChartRow or when that contract
   * is null.
   */
  private void updateSeriesListener() {
    Contract2 contract = tapeSource.getActiveContract();
    if (chartRow == null)
      return;
    if (tapeSource.getColumns().contains(CalendarPanel.SERIES)) {
      if (Contract2.isNull(contract)) 
        return;
      contract = tapeSource.getActiveContract();
      contract.getDataListeners().add(ScannerTabPanel.SERIES_KEY, seriesListener);
    } else {
      Contract2 singleLeg = chartRow.getContract();
      if (Contract2.isNull(singleLeg)) 
        return;
      singleLeg = chartRow.getContract();
      singleLeg.getDataListeners().remove(ScannerTabPanel.SERIES_KEY, seriesListener);
    }
  }
  
  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    RowKey key = getRowKey(row, column);
    if (key == firstKey) {
      // ChartCellRenderer.SHARED is one instance reused by every call, so message and color are
      // set anew each time.
      ChartCellRenderer renderer = ChartCellRenderer.SHARED;
      renderer.setMessage(elapsedLabel());
      renderer.setColor(RendererColors.NOTICE);
      return renderer;
    } else if (key == placeholderKey) {
      ChartCellRenderer renderer = ChartCellRenderer.SHARED;
      String value = LabelKeys.ACTIVE_CONTRACT_ROW.format(new String[]{tapeSource.getActiveContract().getSymbol().toString()});
      renderer.setMessage(value);
      renderer.setColor(RendererColors.ALERT);
      return renderer;
    }  else {
      return super.getCellRenderer(row, column);
    }    
  }
  
  public String elapsedLabel() {
    long elapsed = tapeSource.getTimeSalesState().getElapsed();
    // The elapsed value is divided by 60000 and truncated, so 150000 gives "2"; zero or a negative
    // value shows the not-available text.
    String elapsedText = elapsed > 0L ? String.valueOf(elapsed / 60000L) : LabelKeys.NOT_AVAILABLE.text();
    String value = LabelKeys.ELAPSED_MINUTES.format(new String[]{elapsedText});
    return value;
  }

  
  @Override
  public String getToolTipText(int row, int column, MouseEvent ev) {
    if (row >= 0) {
      // True on the placeholder row, or on the ChartRow's cell in the column whose id equals
      // CalendarPanel.TIME; indexOf gives -1 for an absent row, which the row >= 0 check rules
      // out.
      boolean publicTape = 
          (placeholderKey != null && 
            row == getRows().indexOf(placeholderKey)) ||
          (chartRow != null && 
            row == getRows().indexOf(chartRow) && 
            column >= 0 && column < columns().size() && 
            columns().get(column) instanceof DateTimeColumn && 
            ((DateTimeColumn)columns().get(column)).getId() == CalendarPanel.TIME.getId());
      if (publicTape) {
        // When the active contract is the model, the inherited tooltip is used; otherwise the
        // tooltip names the model symbol, then the active one.
        boolean fullTime = Contract2.isSame(tapeSource.getActiveContract(), tapeSource.getModel());
        if (!fullTime) {
          String modelSymbol  = tapeSource.getModel().getSymbol().toString();
          String activeSymbol = tapeSource.getActiveContract().getSymbol().toString();
          return LabelKeys.CONTRACT_MISMATCH.format(new String[]{modelSymbol, activeSymbol});
        }
      }
    }
    return super.getToolTipText(row, column, ev); 
  }
  
  /** The columns the rows are shown in (setColumns replaces them). */
  private ColumnList shownColumns;

  @Override
  public ColumnList getColumns() {
    // Column lookups in this class go through this method, so setColumns changes what getColumn,
    // getColumnCount and getDateTimeColumn see.
    return shownColumns != null ? shownColumns : super.getColumns();
  }

  ColumnList columns() {
    return getColumns();
  }

  @Override
  public jtable.basic.IColumn getColumn(int column) {
    return getColumns().getColumnAt(column);
  }

  @Override
  public int getColumnCount() {
    return getColumns().size();
  }

  /** Shows the rows in the columns given (e.g. without the filter columns). */
  public void setColumns(ColumnList columns) {
    shownColumns = columns;
    fireTableStructureChanged();
  }

  /** The date and time column of the tape; null when it has none. */
  public DateTimeColumn getDateTimeColumn() {
    // Returns the first DateTimeColumn in list order.
    for (Object c : getColumns()) {
      if (c instanceof DateTimeColumn) {
        return (DateTimeColumn) c;
      }
    }
    return null;
  }

  public RowKey getRowKey(int row, int column) {
    return getRowObject(row, column);
  }

  /** Draws every row again (their cached texts are read anew). */
  public void refreshCache() {
    // Runs on the calling thread, unlike the time zone path, which queues the same task with
    // ArrayUtils.runLater.
    refreshTask.run();
  }

  // package-level access for the listener classes
  static void onTapeEventOf(TapeTableModel model, WintabStatus event) {
    model.onTapeEvent(event);
  }

  /**
   * Exposes the pacer created with a ThrottleTask for this model.
   */
  static UiPacer throttlerOf(TapeTableModel model) {
    return model.throttler;
  }
}
