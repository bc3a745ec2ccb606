/*
 * Static helpers and shared singletons for the calendar pipeline. Filters and steps are exposed as
 * constants, and list helpers filter, truncate or prune a CalendarSortModel in place. Fetch
 * helpers fill an id-to-value map asynchronously: the map starts with a null for every id, the
 * listeners attached per item or contract receive that shared map, allValuesPresent tells when no
 * null is left, and a timer task is started alongside each fetch with TIMEOUT_MS. Callers can then
 * order the list by the map with sortByValue.
 */
package feature.calendars;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.analystaction.data.AnalystData;
import feature.calendars.ui.CalendarFilter;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;
import feature.company.ratios.RatioController;
import feature.company.ratios.RatioValue;
import feature.company.ratios.RuntimeSettings;
import feature.lh.PriceEntry;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.TopView;
import jtable.basic.BasicTableModel;
import trader.common.data.ContractListener;
import obtator.jutils.thread.TaskQueue;

import jutils.ArrayUtils;

public class CalendarHelper {
  /**
   * Shared by fetchValues and fetchRatios as the delay for their timer tasks: 20 * 1000 = 20,000
   * ms.
   */
  private static final int TIMEOUT_MS = 20 * 1000;

  /**
   * Null marker for a value not fetched yet; the maps start with it, and allValuesPresent treats
   * it as missing.
   */
  static final Double NO_VALUE = null;
  static final PriceEntry NO_LOCK = null;
  /**
   * Stored by fetchRatios when a contract's ratio value is absent or empty, so that entry still
   * counts as present.
   */
  static final Double MAX_RATIO = Double.MAX_VALUE;
  static final PriceEntry DEFAULT_STATUS = PriceEntry.NONE;


  /**
   * Shared instances that the steps reach through static imports.
   */
  public static final CalendarFilter<CalendarItem> ACCEPT_ALL = new AcceptAllFilter();
  public static final CalendarFilter<CalendarItem> SHARE_FILTER = new ShareFilter();
  public static final CalendarFilter<CalendarItem> ACTIVE_FILTER = new ActiveFilter();
  public static final CalendarFilter<CalendarItem> CONTRACT_FILTER = new BmoDateTimeFilter();
  public static final CalendarFilter<CalendarItem> CC_FILTER = new ActiveContractFilter();
  public static final CalendarFilter<CalendarItem> READY_FILTER = new ReadyFilter();

  public static final CalendarStep PASS_THROUGH_STEP = new CompleteStep();
  public static final CalendarStep COMPLETE_STEP = new FilterAndFetchStep();
  public static final CalendarStep PRICE_STEP = new PriceStep();
  public static final CalendarStep SHARE_STEP = new ShareFilterStep();
  public static final CalendarStep FETCH_STEP = new PriceFetchStep();
  public static final CalendarStep FILTER_FETCH_STEP = new FollowUpFetchStep();
  public static final CalendarStep RETRY_STEP = new RetryStep();

  public static int abortFlag;

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  private CalendarHelper() {
    // Pure static class
  }

  /**
   * Defers the callback by wrapping it in a CallbackTask and passing that to
   * ArrayUtils.invokeLater; the second and third variants differ only in the task class they wrap
   * it in.
   */
  static void postCallback(final Callback callback) {
    ArrayUtils.invokeLater(new CallbackTask(callback));
  }

  static void postSecondCallback(final Callback callback) {
    ArrayUtils.invokeLater(new SecondCallbackTask(callback));
  }

  static void postThirdCallback(final Callback callback) {
    ArrayUtils.invokeLater(new ThirdCallbackTask(callback));
  }

  /**
   * Removes, in place, every item that at least one filter accepts. Survivors are collected in a
   * separate model first, so the list is not changed while it is being iterated; the same list
   * object is then cleared and refilled, so callers' references stay valid. With no filters
   * nothing matches and every item stays.
   */
  static void removeMatching(final CalendarSortModel<CalendarItem> list,
                                      final CalendarFilter<CalendarItem>... filters) {
    final CalendarSortModel<CalendarItem> keep = new CalendarSortModel<CalendarItem>();
    for (final CalendarItem item : list) {
      if (!matchesAny(item, filters)) keep.add(item);
    }
    list.clear();
    list.addAll(keep);
  }

  /**
   * Mirror of removeMatching that keeps only the items some filter accepts, so calling it with no
   * filters empties the list.
   */
  static void retainMatching(final CalendarSortModel<CalendarItem> list,
                                             final CalendarFilter<CalendarItem>... filters) {
    final CalendarSortModel<CalendarItem> keep = new CalendarSortModel<CalendarItem>();
    for (final CalendarItem item : list) {
      if (matchesAny(item, filters)) keep.add(item);
    }
    list.clear();
    list.addAll(keep);
  }

  /**
   * Stops at the first filter that accepts the item; an empty filter array matches nothing.
   */
  private static boolean matchesAny(final CalendarItem item,
                                    final CalendarFilter<CalendarItem>... filters) {
    for (final CalendarFilter<CalendarItem> filter : filters) {
      if (filter.accept(item)) return true;
    }
    return false;
  }

  /**
   * Returns contracts in list order, skipping empty ones; duplicates are kept.
   */
  public static List<Contract2> collectContractIds(final CalendarSortModel<CalendarItem> list) {
    final List<Contract2> ids = new ArrayList<Contract2>();
    for (final CalendarItem item : list) {
      if (!Contract2.isEmpty(item.getContract())) ids.add(item.getContract());
    }

    return ids;
  }

  /**
   * Prefers contracts that data already knows and adds every one of them, even past howMuch. It
   * then tops up with unknown contracts until the set reaches howMuch. Example: with howMuch 5, 2
   * known and 10 unknown contracts give 2 + 3 = 5. A null data gives an empty set, and because
   * this is a set, a repeated contract counts once.
   */
  public static Set<Contract2> collectMissingIds(final CalendarSortModel<CalendarItem> list, final AnalystData data,
                                                         final int howMuch) {
    final Set<Contract2> ids = new HashSet<Contract2>();
    if (data != null) {
      // First take the contracts that already have data.
      for (final CalendarItem item : list) {
        if (!Contract2.isEmpty(item.getContract()) && data.find(item.getContract()) != null)
          ids.add(item.getContract());
      }

      // With no known contract, nothing is returned, not even the unknown ones.
      if (ids.isEmpty()) return ids;

      // Then top up with contracts that have no data yet.
      if (ids.size() < howMuch) {
        for (final CalendarItem item : list) {
          if (!Contract2.isEmpty(item.getContract()) && data.find(item.getContract()) == null) {
            ids.add(item.getContract());
            if (ids.size() >= howMuch) {
              break;
            }
          }
        }
      }
    }

    return ids;
  }
  
  /**
   * Keeps items in iteration order up to size and rebuilds the list in place; for example, size 3
   * on five items keeps the first three.
   */
  public static void truncateList(final CalendarSortModel<CalendarItem> list, final int size) {
    final CalendarSortModel<CalendarItem> keep = new CalendarSortModel<CalendarItem>();
    int count = 0;
    for (final CalendarItem item : list) {
      keep.add(item);
      count++;
      if (count >= size) break;
    }
    list.clear();
    list.addAll(keep);
  }

  /**
   * Puts one null entry per item id, so allValuesPresent stays false until every item has a value;
   * items that share an id share one entry.
   */
  static Map<Integer, Double> buildNullValueMap(final CalendarSortModel<CalendarItem> list) {
    final Map<Integer, Double> map = new HashMap<Integer, Double>();
    for (final CalendarItem item : list) {
      map.put(item.getId(), NO_VALUE);
    }
    return map;
  }

  /**
   * Starts the timer task before any listener is attached, then attaches one ItemValueListener per
   * item. All the listeners share map, originalMap, the done set and a single ValuesWaitCallback,
   * which also receives the timer and the caller's callback.
   */
  static void fetchValues(final CalendarSortModel<CalendarItem> list, final Map<Integer, Double> map,
                          final Callback callback) {
    final Set done = new HashSet();
    final Map<Integer, Double> originalMap = buildNullValueMap(list);
    final TaskQueue timer = TaskQueue.start(TIMEOUT_MS, new ValuesTimeoutTask(callback));
    final ValuesWaitCallback waitCallback = new ValuesWaitCallback(map, timer, callback, done, originalMap);
    for (int i = 0; i < list.size(); i++) {
      final CalendarItem item = list.get(i);
      attachListener(item, new ItemValueListener(map, item, originalMap, waitCallback, done));
    }
  }

  /**
   * Fills only the entries still at NO_VALUE, using originalMap's value for the same key,
   * truncated to an int, as the key into resolverMap. Example: map {7: null}, originalMap {7:
   * 12.0} and resolverMap {12: 3.5} make map {7: 3.5}. Entries that already hold a value are left
   * alone.
   */
  static void copyResolvedValues(final Map<Integer, Double> map,
                                         final Map<Integer, Double> originalMap,
                                         final Map<Integer, Double> resolverMap) {
    for (final Map.Entry<Integer, Double> entry : map.entrySet()) {
      final Double value = entry.getValue();
      if (value == NO_VALUE) {
        entry.setValue(resolverMap.get((int) originalMap.get(entry.getKey()).doubleValue()));
      }
    }
  }

  /**
   * Like buildNullValueMap, but keyed by contract conId; contracts with the same conId share one
   * entry.
   */
  static Map<Integer, Double> buildNullValueMapFromIds(final Set<Contract2> ids) {
    final Map<Integer, Double> map = new HashMap<Integer, Double>();
    for (final Contract2 id : ids) {
      map.put(id.getConId(), NO_VALUE);
    }

    return map;
  }

  /**
   * The map must already hold a null for each id, as buildNullValueMapFromIds gives, or
   * allValuesPresent could report completion before every contract is handled. Contracts whose
   * ratios are already loaded are filled synchronously, and each of the others gets a
   * RatioListener that shares map and waitCallback.
   */
  static void fetchRatios(final Set<Contract2> ids, final Map<Integer, Double> map,
                                  final Callback callback) {
    // The timer is started before any lookup, so it runs even when every ratio is already loaded;
    // with an empty set, the timer is the only thing started.
    final TaskQueue timer = TaskQueue.start(TIMEOUT_MS, new RatiosTimeoutTask(callback));
    final Callback waitCallback = new RatiosWaitCallback(timer, callback);
    for (final Contract2 contract : ids) {
      final RatioController ratioController = contract.getDetails().getRatios();
      if (!RatioController.isMissing(ratioController)) {
        final RatioValue ratioValue = ratioController.getValue(RuntimeSettings.RATIO);
        // Absent or empty ratio values become MAX_RATIO instead of staying null, so they never
        // hold back completion.
        if (ratioValue != null) {
          if (!ratioValue.isEmpty()) {
            final double r = ratioController.getNumber(RuntimeSettings.RATIO, TopView.REGULAR);
            map.put(contract.getConId(), r);
          } else {
            map.put(contract.getConId(), MAX_RATIO);
          }
        } else {
          map.put(contract.getConId(), MAX_RATIO);
        }

        // Checked after each synchronous fill, so when all contracts are already loaded, the wait
        // callback fires from inside this loop.
        if (allValuesPresent(map)) waitCallback.onDone();
      } else {
        // No ratios yet, request them.
        final RatioListener listener = new RatioListener(contract.getConId(), map, waitCallback, null);
        getClient().getRatioService().request(contract, listener);
      }
    }
  }

  /**
   * Sorts in place with List.sort; the order comes from ValueComparator reading map.
   */
  static void sortByValue(final List<?> list, final Map<Integer, Double> map) {
    final ValueComparator comparator = new ValueComparator(map);

    list.sort(comparator);
  }

  static void attachListener(final CalendarItem item, final ContractListener listener) {
    item.addListener(new ContractListenerAdapter(listener, item));
  }

  /**
   * True for an empty map, and false as soon as one value is null; for example, {1: 2.0, 2: null}
   * gives false.
   */
  static boolean allValuesPresent(final Map<?, ?> map) {
    boolean present = true;
    for (final Object value : map.values()) {
      if (value == null) {
        present = false;
        break;
      }
    }

    return present;
  }

  /**
   * Subscribes market data for each key's contract; each EntryPriceListener gets its own entry,
   * plus the whole map and the callback.
   */
  static void subscribeAll(final Map<CalendarItem, PriceEntry> map, final Callback callback) {
    for (final Map.Entry<CalendarItem, PriceEntry> entry : map.entrySet()) {
      getClient().getMarketData().subscribe(entry.getKey().getContract(), new EntryPriceListener(entry, map, callback));
    }
  }

  /**
   * Removes, through the iterator, the items whose lock entry is real, not permanent and past its
   * expiry. Items with no entry (get returns null, which is NO_LOCK) or with DEFAULT_STATUS are
   * kept. One timestamp is taken up front, so every item is judged against the same now.
   */
  static void removeExpired(final CalendarSortModel<CalendarItem> earningsList,
                                    final Map<CalendarItem, PriceEntry> acceptableLockEntries) {
    final long now = System.currentTimeMillis();

    for (final Iterator<CalendarItem> iterator = earningsList.iterator(); iterator.hasNext(); ) {
      final PriceEntry fetchedEntry = acceptableLockEntries.get(iterator.next());
      if (fetchedEntry != DEFAULT_STATUS && fetchedEntry != NO_LOCK) {
        // Really have something, check expiration.
        if (!fetchedEntry.getInfo().isPermanent() && isExpired(fetchedEntry, now)) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Strictly earlier than now: an expiry equal to now does not count as expired yet.
   */
  private static boolean isExpired(final PriceEntry fetchedEntry, final long now) {
    return fetchedEntry.getInfo().getExpiryTime() < now;
  }
}
