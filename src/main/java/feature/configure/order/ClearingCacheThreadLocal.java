/*
 * Gives each thread its own clearing cache: the first use on a thread starts asynchronous clearing
 * loads for NONE, STK and OPT, then builds a TimedCache with a Long.MAX_VALUE timeout that is
 * backed by a ClearingLoader.
 */
package feature.configure.order;

import feature.clearing.ClearingEntry;

import jfix.SecType;

import jutils.TimedCache;

final class ClearingCacheThreadLocal extends ThreadLocal<TimedCache<SecType, ClearingEntry>> {
   @Override
   protected TimedCache<SecType, ClearingEntry> initialValue() {
      ClearingRule.loadClearingAsync(SecType.NONE, null);
      ClearingRule.loadClearingAsync(SecType.STK, null);
      ClearingRule.loadClearingAsync(SecType.OPT, null);
      return new TimedCache<>(Long.MAX_VALUE, new ClearingLoader(null));
   }
}
