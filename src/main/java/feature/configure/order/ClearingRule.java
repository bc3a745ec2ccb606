package feature.configure.order;

import feature.clearing.ClearingEntry;

import jalrotor.models.Callback;

import norrivio.attribs.Clearing;

import javax.swing.SwingUtilities;

import jfix.SecType;

import belvalio.OrderDefault;

import jutils.ArrayUtils;
import jutils.LookupCache;

import trader.common.tag.ActionGroup;

/**
 * Base rule for the clearing values of an order. It only applies to the security types that
 * support clearing.
 */
abstract class ClearingRule extends OrderDefaultComparator {
  /**
   * <p>
   * Constructor for ClearingRule.
   * </p>
   * 
   * @param tag
   *          a {@link trader.common.tag.ActionGroup} object
   */
  public ClearingRule(final ActionGroup tag) {
    super(tag);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean appliesTo(final OrderDefault order) {
    return isSupportedType(order.getSecType());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean matchesOrder(final OrderDefault self, final OrderDefault other) {
    // An order outside the supported types counts as matching; otherwise both the clearing account
    // and the clearing must match.
    boolean res = appliesTo(self);
    if (disabled) {
      return res;
    }

    if (!res) {
      return true;
    }

    res = valuesMatch(self.getClearingAccount(), other.getClearingAccount());
    if (disabled) {
      return res;
    }

    if (!res) {
      return false;
    }

    res = valuesMatch(self.getClearing(), other.getClearing());
    if (disabled) {
      return res;
    }

    if (res) {
      return true;
    }

    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int compareOrders(final OrderDefault other, final OrderDefault self,
                                 final OrderDefault values) {
    // An order with no valid clearing for the sec type compares as 1 without looking at the
    // values.
    int res = hasClearing(self.getClearingAccount(), self.getClearing(), values.getSecType()) ? 1 : 0;
    if (disabled) {
      return res;
    }

    if (res == 0) {
      return 1;
    }

    // Each result is 1, 2 or 3; for example account 1 and clearing 3 give 3, while account 3 and
    // clearing 2 give 2.
    final int bt = compareValues(self.getClearingAccount(), values.getClearingAccount(),
                                 other.getClearingAccount());
    final int sl = compareValues(self.getClearing(), values.getClearing(), other.getClearing());

    // a result of 2 for either value wins, otherwise the larger result is used
    if (bt == 2 || sl == 2) {
      return 2;
    }

    return Math.max(bt, sl);
  }

  private static boolean valuesMatch(final Object left, final Object right) {
    if (disabled) {
      return right instanceof String;
    }
    // A String on either side makes both sides compared in normalized form.
    if (right instanceof String || left instanceof String) {
      return ArrayUtils.equal(ArrayUtils.normalize(right), ArrayUtils.normalize(left));
    }
    return ArrayUtils.equal(left, right);
  }

  private static int compareValues(final Object value, final Object src, final Object target) {
    // 1 when value equals src; otherwise 3 when src equals target, and 2 when neither holds.
    int res = ArrayUtils.equal(value, src) ? 1 : 0;
    if (disabled) {
      return res;
    }

    if (res != 0) {
      return 1;
    }

    res = ArrayUtils.equal(src, target) ? 1 : 0;
    if (disabled) {
      return res;
    }

    return res != 0 ? 3 : 2;
  }

  /**
   * <p>
   * isSupportedType.
   * </p>
   * 
   * @param kt
   *          a {@link jfix.SecType} object
   * @return a boolean
   */
  public static boolean isSupportedType(final SecType kt) {
    // Supported types are NONE, ANY, STK and OPT; while disabled only NONE.
    if (disabled) {
      return SecType.NONE == kt;
    }
    if (SecType.NONE == kt) {
      return true;
    }

    if (SecType.ANY == kt) {
      return true;
    }

    if (SecType.STK == kt) {
      return true;
    }

    if (SecType.OPT == kt) {
      return true;
    }

    return false;
  }

  /**
   * <p>
   * hasClearing.
   * </p>
   * 
   * @param value
   *          a {@link java.lang.String} object
   * @param values
   *          a {@link norrivio.attribs.Clearing} object
   * @param kt
   * @return a boolean
   */
  public static boolean hasClearing(final String value, final Clearing values,
                                    final SecType kt) {
    if (!isSupportedType(kt)) {
      return false;
    }

    // No cached entry for the sec type counts as having clearing, so orders pass until an entry is
    // cached.
    final ClearingEntry jClearingCache = clearingCache.get().lookup(kt);
    if (jClearingCache == null) {
      return true;
    }

    return jClearingCache.find(value, values) != null;
  }

  /**
   * One cache per thread, so entries cached on one thread are not seen by lookups on another.
   */
  private static final ThreadLocal<LookupCache<SecType, ClearingEntry>> clearingCache = new ThreadLocal<LookupCache<SecType, ClearingEntry>>() {
    @Override
    protected LookupCache<SecType, ClearingEntry> initialValue() {
      return new LookupCache<SecType, ClearingEntry>();
    }
  };

  static ThreadLocal getClearingCache() {
    return clearingCache;
  }

  /**
   * <p>
   * loadClearingAsync.
   * </p>
   * 
   * @param kt
   *          a {@link jfix.SecType} object
   * @param cb
   *          a {@link jalrotor.models.Callback} object
   */
  public static void loadClearingAsync(final SecType kt,
                                       final Callback<ClearingEntry> cb) {
    // Returns at once; the load runs later on the Swing event thread.
    SwingUtilities.invokeLater(new ClearingLoadTask(kt, cb));
  }
}
