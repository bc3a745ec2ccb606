package feature.configure.order;

import feature.clearing.ClearingEntry;

import jfix.SecType;

import jutils.ExpiringCache;

/**
 * Each thread's cache first starts loads for NONE, STK and OPT. The cache is then built with a
 * Long.MAX_VALUE lifetime.
 */
final class ClearingCacheThreadLocal extends ThreadLocal<ExpiringCache<SecType, ClearingEntry>> {
   @Override
   protected ExpiringCache<SecType, ClearingEntry> initialValue() {
      ClearingRule.loadClearingAsync(SecType.NONE, null);
      ClearingRule.loadClearingAsync(SecType.STK, null);
      ClearingRule.loadClearingAsync(SecType.OPT, null);
      return new ExpiringCache<>(Long.MAX_VALUE, new ClearingLoader(null));
   }
}
