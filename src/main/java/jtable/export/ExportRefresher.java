/*
 * Scans the active pages of registered tables for contract rows whose subscribing columns need
 * data, and sends one batched request per table through RequestHelper. Each refresh builds a fresh
 * AngularDirectionMap that carries this object as owner, the shared fallback task and the delay.
 * If no requests are pending after the last table, the fallback task is run at once. onBatchDone
 * later finishes a map that still has pending requests. The stopped flag set by stop() is exposed
 * as isCancelled() to the request machinery and through isStopped() to ReadyNotifier. The scan
 * described below is the path taken while CsvTableExporter.flipped is clear.
 */
package jtable.export;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.PageTableModel;
import jclient.ContractRow;
import jclient.record.TimeWindow;
import jclient.Contract2;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.sort.AngularDirectionMap;
import jcolumn.sort.RequestHelper;
import jcolumn.sort.RequestOwner;
import jcolumn.sort.SubscribingColumn;

import jtable.basic.RowList;
import jtable.basic.PageView;

import jtable.jtsrow.TableRow;

import jutils.ToggleFlag;

/**
 * Acts as the RequestOwner of every AngularDirectionMap it creates, so the request machinery calls
 * back into onBatchDone and isCancelled.
 */
public class ExportRefresher implements RequestOwner {

    /**
     * Delay used by refreshDefault; it is passed unchanged into the AngularDirectionMap of that
     * refresh.
     */
    public static final int DEFAULT_DELAY_MS = 5_000;
    /**
     * Only the keys are read here: each PageTableModel key is scanned, and the PageView values are
     * never touched.
     */
    private final Map<PageTableModel, PageView> tables;
    private final ExportListener listener;
    /**
     * Built once in the constructor and shared by every refresh: it is handed to each
     * AngularDirectionMap and also run directly when a refresh leaves nothing pending.
     */
    private final Runnable fallbackTask;
    /**
     * Volatile, so a stop() on one thread is seen by isCancelled and isStopped on others. It is
     * never cleared, so a stopped refresher stays stopped.
     */
    private volatile boolean stopped;

    public ExportRefresher(Map<PageTableModel, PageView> tables, ExportListener listener) {
        this.fallbackTask = new RefreshTask(this);
        this.tables = tables;
        this.listener = listener;
    }

    public void refreshDefault() {
        this.refreshAfter(DEFAULT_DELAY_MS);
    }

    /**
     * The scan runs synchronously on the calling thread; the delay only configures the
     * AngularDirectionMap and does not postpone the scan.
     */
    public void refreshAfter(int delayMs) {
        this.refreshNow(delayMs);
    }

    private void refreshNow(int delayMs) {
        // Read once per refresh, so a change to the flag during the scan does not affect this
        // pass.
        boolean flipped = CsvTableExporter.flipped;
        Set tableKeys = this.tables.keySet();
        // One window serves the whole refresh, built from the clock at the start and 30_000, so
        // every hasRequest check in this pass compares against the same instant.
        TimeWindow timeWindow = new TimeWindow(System.currentTimeMillis(), 30_000);
        AngularDirectionMap directionMap = new AngularDirectionMap(this, null, this.fallbackTask, delayMs);
        // Running total of rows already handed to requestData, passed as an offset to the next
        // table's request; for example, tables queuing 3 and then 2 rows pass 0 and then 3, ending
        // at 5.
        int count = 0;
        Iterator tableIterator = tableKeys.iterator();
        boolean check;

        while (true) {
            if (tableIterator.hasNext()) {
                PageTableModel table = (PageTableModel) tableIterator.next();
                // A table is scanned only if both isActive and isPageActive hold; otherwise it is
                // skipped and nothing is requested for it.
                check = table.isActive();
                if (flipped) {
                    break;
                }

                tableBlock: {
                    PageTableModel candidate;
                    candidateBlock: {
                        if (!flipped) {
                            if (!check) {
                                break tableBlock;
                            }

                            candidate = table;
                            if (flipped) {
                                break candidateBlock;
                            }

                            check = candidate.isPageActive();
                        }

                        if (!check) {
                            break tableBlock;
                        }

                        candidate = table;
                    }

                    Columns columns = candidate.getColumnModel().getColumns();
                    RowList rows = table.getRows();
                    int size = rows.size();
                    // Sets, so a row, column or field reached by several matches is requested only
                    // once per table; all three are created fresh for each table.
                    Set requestColumns = new HashSet();
                    Set requestFields = new HashSet();
                    Set requestRows = new HashSet();
                    ToggleFlag toggleFlag = new ToggleFlag();
                    int rowIndex = 0;

                    // Collect the rows and columns whose data has to be requested for this table.
                    rowLoop:
                    while (true) {
                        // position mirrors rowIndex, so reaching size ends the scan; each pass
                        // below handles exactly one row and moves rowIndex on by one.
                        int position = rowIndex;

                        scanLoop:
                        while (true) {
                            int test;
                            scanBlock: {
                                if (position < size) {
                                    TableRow rowAtIndex = (TableRow) rows.get(rowIndex);
                                    TableRow current = rowAtIndex;

                                    rowBlock: {
                                        if (!flipped) {
                                            // Non-contract rows request nothing: rowIndex is
                                            // bumped and the scan restarts at the next index.
                                            test = current instanceof ContractRow ? 1 : 0;
                                            if (flipped) {
                                                break scanBlock;
                                            }

                                            if (test == 0 && !flipped) {
                                                ++rowIndex;
                                                break rowBlock;
                                            }

                                            current = rowAtIndex;
                                        }

                                        ContractRow row = (ContractRow) current;
                                        Contract2 contract = row.getContract();
                                        if (!flipped) {
                                            // Rows with an undefined contract request nothing but
                                            // still move on to the next row.
                                            if (!Contract2.isUndefined(contract)) {
                                                Iterator columnIterator = columns.iterator();

                                                do {
                                                    if (!columnIterator.hasNext()) {
                                                        break;
                                                    }

                                                    Column column = (Column) columnIterator.next();
                                                    Column candidateColumn = column;
                                                    if (!flipped) {
                                                        // Only SubscribingColumn instances can request data.
                                                        // position is reused here as a flag and is reset
                                                        // from rowIndex before the next row.
                                                        position = candidateColumn instanceof SubscribingColumn ? 1 : 0;
                                                        if (flipped) {
                                                            continue scanLoop;
                                                        }

                                                        if (position == 0) {
                                                            continue;
                                                        }

                                                        candidateColumn = column;
                                                    }

                                                    SubscribingColumn sortColumn = (SubscribingColumn) candidateColumn;
                                                    List values = sortColumn.getFields();
                                                    List vals = values;
                                                    if (!flipped) {
                                                        // Columns whose field list is null or empty are
                                                        // skipped.
                                                        if (vals == null) {
                                                            continue;
                                                        }

                                                        vals = values;
                                                    }

                                                    boolean isEmpty = vals.isEmpty();
                                                    if (!flipped) {
                                                        if (isEmpty) {
                                                            continue;
                                                        }

                                                        // needsRefresh decides on the fields alone, before
                                                        // the row's request history is consulted.
                                                        isEmpty = RequestHelper.needsRefresh(values);
                                                    }

                                                    boolean updated = isEmpty;
                                                    // A row that already has a request inside timeWindow
                                                    // is not requested again. If it also has one under
                                                    // TimeWindow.ANY, its request time is reset to now;
                                                    // either way the loop moves to the next column.
                                                    boolean matched = sortColumn.hasRequest(row, timeWindow);
                                                    if (!flipped) {
                                                        if (matched) {
                                                            SubscribingColumn target = sortColumn;
                                                            ContractRow targetRow = row;
                                                            if (!flipped) {
                                                                if (!target.hasRequest(targetRow, TimeWindow.ANY)) {
                                                                    continue;
                                                                }

                                                                target = sortColumn;
                                                                targetRow = row;
                                                            }

                                                            target.setRequestTime(targetRow, System.currentTimeMillis());
                                                            if (!flipped) {
                                                                continue;
                                                            }
                                                        }

                                                        // Without a recent request, the column is queued
                                                        // when needsRefresh is true, or otherwise when
                                                        // isMissingData holds for the row and these fields.
                                                        matched = updated;
                                                    }

                                                    if (!flipped) {
                                                        if (matched) {
                                                            requestRows.add(row);
                                                            requestColumns.add(sortColumn);
                                                            requestFields.addAll(values);
                                                            if (!flipped) {
                                                                continue;
                                                            }
                                                        }

                                                        matched = RequestHelper.isMissingData(row, values);
                                                    }

                                                    if (!flipped && matched) {
                                                        requestRows.add(row);
                                                        requestColumns.add(sortColumn);
                                                        requestFields.addAll(values);
                                                    }
                                                } while (!flipped);
                                            }

                                            ++rowIndex;
                                        }
                                    }

                                    if (!flipped) {
                                        break;
                                    }
                                }

                                // Reached once every row is scanned: an empty batch sends nothing;
                                // otherwise the whole table goes out as one requestData call.
                                test = requestRows.isEmpty() ? 1 : 0;
                            }

                            if (!flipped) {
                                if (test != 0) {
                                    break rowLoop;
                                }

                                // count is the number of rows already requested by earlier tables
                                // in this refresh, not counting this table's rows.
                                RequestHelper.requestData(this, directionMap, requestRows, requestColumns, toggleFlag, requestFields, count);
                                test = count + requestRows.size();
                            }

                            count = test;
                            break rowLoop;
                        }
                    }
                }

                if (!flipped) {
                    continue;
                }
            }

            // After the last table, whether anything is pending decides whether readiness must be
            // signalled directly.
            check = directionMap.hasPendingRequests();
            break;
        }

        // Nothing was queued, so report readiness right away.
        if (!check) {
            this.fallbackTask.run();
        }

    }

    /**
     * Only raises the flag: nothing already queued is withdrawn here, and the flag is read through
     * isCancelled and isStopped.
     */
    public void stop() {
        this.stopped = true;
    }

    @Override
    public void onBatchDone(AngularDirectionMap directionMap) {
        boolean flipped = CsvTableExporter.flipped;
        AngularDirectionMap map = directionMap;
        if (!flipped) {
            if (map == null) {
                return;
            }

            map = directionMap;
        }

        if (!flipped) {
            if (!map.hasPendingRequests()) {
                return;
            }

            map = directionMap;
        }

        map.finish();
    }

    @Override
    public boolean isCancelled() {
        return this.stopped;
    }

    /**
     * Package-private accessors that let ReadyNotifier read the private stopped flag and listener.
     */
    static boolean isStopped(ExportRefresher refresher) {
        return refresher.stopped;
    }

    static ExportListener getListener(ExportRefresher refresher) {
        return refresher.listener;
    }
}
