/*
 * Finds the head timestamp of each contract of a chart source and caches it in the store.
 * requestHeadTimeStamp first settles the conid to ask with, through the adjustment service when
 * the security type supports it (HeadTsAdjustProc, then ConIdAdjustCallback). requestForContract
 * then answers from the store or submits a paced query that createQuery builds. Answers reach
 * HeadTsQueryHandler, registered under the client name and under each query id, which passes them
 * to the paced base and so to processResult. Each callback and cancel handle of one call is added
 * to the DestroyableGroup returned to the caller.
 */
package solleza.headtime;

import feature.adjustments.AdjustmentSupport;
import feature.adjustments.RowBuilder;

import solleza.QueryHandler;
import solleza.settings.HistDataType;
import solleza.settings.PeriodBoundaries;
import solleza.settings.TimeFlags;
import solleza.store.Store;
import solleza.store.StoreKey;
import solleza.xml.Event;
import solleza.xml.Open;
import solleza.xml.QueryResponse;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSetHeadTimeStamp;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.Contract2;

import rallero.HmdsRequestType;
import rallero.paced.PacedRequestClient;

import belvalio.chart.ChartSource;
import belvalio.chart.ContractScope;

import jutils.ArrayHelper;
import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.DestroyableGroup;
import jutils.NamedThread;
import jutils.TradingTime;
import jutils.async.Callback;
import jutils.async.DestroyableCallback;
import jutils.collection.CollectionUtils;

import obtator.jutils.SessionInfo;
import obtator.trader.common.DialogCallback;

/**
 * Requests the head timestamp of contracts and caches the results in the store.
 */
public class HeadTimestampClient extends PacedRequestClient<HeadTsRequest, ResultSetHeadTimeStamp, Long> {
  /**
   * Handed to the paced base in milliseconds: 30 s becomes 30 000 ms.
   */
  private static final int REQUEST_TIMEOUT_SECONDS = 30;
  private static final AtomicInteger instanceCounter = new AtomicInteger();
  private static final String CLIENT_NAME = "TickHeadClient";
  /**
   * The counter gives each instance its own name, so the second one built is TickHeadClient2, and
   * its handler registration stays apart from other instances'.
   */
  private final String clientName = CLIENT_NAME + instanceCounter.incrementAndGet();
  /**
   * Formatted once from a fixed instant, then used as the start time of every query and of each
   * adjustment row.
   */
  private static final String EPOCH_STRING = TradingTime.fromMillis(315532800000L).format();
  /** The epoch as the text and bytes the query handler hands on with each answer. */
  private static final String epochDate = EPOCH_STRING;
  private static final byte[] epochBytes = epochDate.getBytes(java.nio.charset.StandardCharsets.UTF_8);
  // receives the head timestamp query responses of this client
  private final QueryHandler resultHandler = new HeadTsQueryHandler(this);

  private static Store getStore() {
    return Store.getInstance();
  }

  private static String getSessionKey() {
    return SessionInfo.getKey();
  }

  public HeadTimestampClient() {
    super(HmdsRequestType.CHART_REQUEST, TimeUnit.SECONDS.toMillis(REQUEST_TIMEOUT_SECONDS));
  }

  /**
   * Long.MIN_VALUE marks a contract without a valid head time. HeadTsWaitTask checks the collected
   * values against it, and the store lookup uses the same value to mean no entry.
   */
  @Override
  protected Long getEmptyResult() {
    return Long.MIN_VALUE;
  }


  /**
   * With a valid head time, a regular-hours key also stores the time of the first Open event under
   * itself, and the all-hours form of the key stores the smaller of the two. For example, head
   * time 1000 with a first Open at 900 stores 900 under both keys, yet 1000 is returned. Without a
   * valid head time nothing is stored and the empty result is returned.
   */
  @Override
  protected Long processResult(final HeadTsRequest tracker, ResultSetHeadTimeStamp response, byte[] data) throws Exception {
    long queryTime = response.getHeadTime();
    if (ArrayUtils.isValid(queryTime)) {
      long earliestDbTime = Long.MAX_VALUE;
      StoreKey requestKey = tracker.getKey();
      if (requestKey.isRegularHours()) {
        for (Event event : response.getEvents()) {
          if (event instanceof Open) {
            earliestDbTime = ((Open) event).getTime();
            break;
          }
        }
        if (ArrayUtils.isValid(earliestDbTime)) {
          getStore().put(requestKey, earliestDbTime);
        } else {
          // Resets the value so the min below keeps queryTime when no valid Open time was found.
          earliestDbTime = Long.MAX_VALUE;
        }
      }
      // The all-hours entry is written for every valid answer, whether or not the request used
      // regular hours.
      requestKey = requestKey.withRegularHours(false);
      getStore().put(requestKey, Math.min(queryTime, earliestDbTime));
      return queryTime;
    } else
      return getEmptyResult();
  }

  /**
   * No contracts gives a no-op handle. A single contract reports straight to callback. Several
   * contracts share a latch set to their count, a collector, and a waiting thread that delivers
   * one combined value.
   */
  public DialogCallback requestHeadTimeStamp(ChartSource set, final TimeFlags flags, final boolean restoreRth, final Callback<Long> callback) {
    Contract2[] contracts = set.getContracts(ContractScope.ALL);
    int nr = CollectionUtils.arrayLength(contracts);
    if (nr == 0) {
      return DialogCallback.NO_OP;
    }
    DestroyableGroup flow = new DestroyableGroup();
    if (nr == 1) {
      Contract2 single = ArrayHelper.from(contracts);
      attachRequest(single, flow, createAdjustCallback(single, flags, restoreRth, flow, callback));
    } else {
      final ConcurrentLinkedQueue<Long> results = new ConcurrentLinkedQueue<Long>();
      final CountDownLatch latch = new CountDownLatch(nr);
      final AtomicBoolean done = new AtomicBoolean();
      final Runnable waitTask = new HeadTsWaitTask(this, latch, set, done, results, callback);
      // The wait runs on its own thread, so this call returns without blocking on the answers.
      new NamedThread(waitTask, "TickHeadTimeStampMgr").start();
      final Callback<Long> collector = new HeadTsCollector(this, results, latch, done, callback);
      for (Contract2 contract : contracts) {
        attachRequest(contract, flow, createAdjustCallback(contract, flags, restoreRth, flow, collector));
      }
    }
    return flow;
  }

  private void attachRequest(Contract2 con, DestroyableGroup flow, Callback<Integer> callback) {
    // Security types with adjustments ask the adjustment service for the conid history. The
    // listener is added to flow before the request goes out.
    if (AdjustmentSupport.isSupported(con.getSecType())) {
      HeadTsAdjustProc rowCallback = new HeadTsAdjustProc(con.getConid(), callback);
      flow.add(rowCallback);
      RowBuilder row = new RowBuilder(con, EPOCH_STRING, getSessionKey());
      String requestKey = getContext().getFeatureServices().getAdjustmentService().request(row, rowCallback);
      // A null key leaves no adjustment request to cancel, so only the listener is in the flow.
      if (requestKey != null) {
        flow.add(new HeadTsCancelHandle(this, requestKey));
      }
    } else {
      // Types without adjustments go on at once with the contract's own conid.
      callback.onValue(con.getConid());
    }
  }

  private Callback<Integer> createAdjustCallback(Contract2 contract, TimeFlags flags, boolean restoreRth, DestroyableGroup flow, Callback<Long> callback) {
    // The DestroyableCallback wrapper is added to flow, so the conid step belongs to the same
    // group as the requests that follow it.
    DestroyableCallback<Integer> result = new DestroyableCallback<Integer>(new ConIdAdjustCallback(this, contract, flags, restoreRth, callback, flow));
    flow.add(result);
    return result;
  }

  private void requestForContract(Contract2 con, final TimeFlags flags, final boolean restoreRth, int conId, final Callback<Long> callback, DestroyableGroup flow) {
    final HeadTsResultForwarder fwd = new HeadTsResultForwarder(callback);
    final boolean force;
    // force is true only when restoreRth is set and the contract has regular hours. For example,
    // restoreRth on a contract without regular hours gives false, and no restoreRth always gives
    // false.
    final boolean includeHoursData = !restoreRth || con.hasRegularHours();
    if (restoreRth) {
      force = includeHoursData;
    } else {
      force = false;
    }
    HistDataType dataType = PeriodBoundaries.getDataType(con);
    StoreKey requestKey = new StoreKey(con, force, dataType, flags);
    long knownFrom = getStore().get(requestKey, Long.MIN_VALUE);
    // A stored value other than Long.MIN_VALUE is delivered at once, and no query is sent.
    if (knownFrom != Long.MIN_VALUE) {
      // return cached result
      deliver(fwd, knownFrom, true);
      return;
    } else {
      // The handler is registered under the client name only when a query will actually be sent.
      getContext().getQueryRegistry().register(clientName, resultHandler);
    }
    // request the head timestamp from the server
    StringBuilder reqKey = new StringBuilder();
    // The key text reads symbol@exchange followed by a space and the flags' name.
    reqKey.append(requestKey.getSymbol()).append("@").append(requestKey.getExchange());
    reqKey.append(" ").append(flags.getName());
    RequestInfo info = new RequestInfo(clientName, reqKey.toString(), resultHandler.getGroupId());
    HeadTsRequest tsRequest = new HeadTsRequest(conId, con, requestKey, info);
    String id = submit(tsRequest, fwd);
    DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, tsRequest, "request", id);
    // Only a submitted request, one with a non-null id, gets a cancel action in the flow.
    if (id != null) {
      flow.add(new HeadTsCancelAction(this, tsRequest, id));
    }
  }

  @Override
  public void release() {
    getContext().getQueryRegistry().unregister(clientName);
  }

  /**
   * The query of the request (the paced base sends it): the conid asked for, from the epoch on,
   * under the request info the answer is matched by.
   */
  protected solleza.xml.Query createQuery(HeadTsRequest request, String id) {
    solleza.xml.Query query = new solleza.xml.Query();
    query.setId(id);
    // The conid comes from the HeadTsRequest, so it is the one the conid step settled on, which
    // can differ from the contract's own conid.
    query.setConid(String.valueOf(request.getConId()));
    query.setStartTime(EPOCH_STRING);
    query.setStep(HEAD_TIMESTAMP);
    query.setRequest(request.getInfo());
    // the farm answers by query id: the answer comes to this client's handler under it too
    getContext().getQueryRegistry().register(id, resultHandler);
    return query;
  }

  /** The step of a query that asks for no bars, only the time of the contract's first data (the farm's head timestamp). */
  // guess: no protocol code for it is in the tree; the farm stand-in reads the same value
  public static final String HEAD_TIMESTAMP = "HEAD_TIMESTAMP";

  @Override
  protected ResultSetHeadTimeStamp createResultSet() {
    return new ResultSetHeadTimeStamp();
  }

  // accessors used by the helper classes of this package
  static void delegateRequest(HeadTimestampClient owner, Contract2 contract, TimeFlags flags, boolean restoreRth, int conId, Callback callback, DestroyableGroup group) {
    owner.requestForContract(contract, flags, restoreRth, conId, callback, group);
  }

  static void cancelRequest(HeadTimestampClient owner, String requestId) {
    owner.cancel(requestId);
  }

  static String getEpochDate() {
    return epochDate;
  }

  static byte[] getEpochBytes() {
    return epochBytes;
  }

  static void delegateResponse(HeadTimestampClient owner, QueryResponse response, String text, byte[] data, boolean flag) {
    owner.handleResponse(response, text, data, flag);
  }

  static String getClientName(HeadTimestampClient owner) {
    return owner.clientName;
  }

}
