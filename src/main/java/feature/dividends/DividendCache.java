/*
 * Keeps one DerivedSchedule per conid in a concurrent map, so a loader answering on another thread
 * may write while readers look up. put builds a fresh schedule and replaces any earlier one for
 * the same conid.
 */
package feature.dividends;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract;

/** The dividend schedules loaded this session, by conid (DividendLoader fills it). */
public class DividendCache {
  /** The session's cache (ClientApp.getDividendCache() / dividends() give it). */
  public static final DividendCache INSTANCE = new DividendCache();

  private final Map<Integer, DerivedSchedule> schedules = new ConcurrentHashMap<>();

  public DerivedSchedule getSchedule(Contract contract) {
    return schedules.get(contract.getConid());
  }

  /**
   * Only another name for getSchedule; both give null when nothing was put for the contract's
   * conid.
   */
  public DerivedSchedule scheduleFor(Contract contract) {
    return getSchedule(contract);
  }

  // guess: the id the dividend columns pass (Contract.getId()) is the conid
  public List<DividendPayment> getPayments(int conid) {
    DerivedSchedule schedule = schedules.get(conid);
    // Returns the schedule's own list rather than a copy, so callers see and make changes to the
    // cached schedule.
    return schedule == null ? null : schedule.getPayments();
  }

  public void put(DividendsPackage dividends) {
    schedules.put(dividends.getConid(), new DerivedSchedule(dividends));
  }
}
