/*
 * Works out how long to wait before the next connection attempt. A base delay taken from a stepped
 * table, a 2000 ms offset and a random spread make up a target. The time already passed since the
 * last planned attempt is subtracted from it, and the result is scaled down by how far the primary
 * config lies from the current list position. The base step and spread grow each time an attempt
 * targets the primary config, and reset() puts them back to the start. When
 * ConnectionManager.controlFlag is set, nextDelay returns a 1/0 primary-match marker instead of a
 * delay.
 */
package obtator.jconnection;

import java.util.List;
import java.util.Random;

import obtator.jutils.AppLogger;
import obtator.jutils.LogCalendar;

public class ConnectionDelayCalculator {
   private static final String LOG_PREFIX = "CONN CALC: ";
   /**
    * Upper bound applied both to computeDelay and to the remaining delay.
    */
   public static final int MAX_DELAY_MILLIS = 82000;
   private static final int MAX_SOCKET_TIMEOUT_MILLIS = 30000;
   private static final int SOCKET_TIMEOUT_STEP_MILLIS = 10000;
   private static final int MIN_SOCKET_TIMEOUT_MILLIS = 20000;
   private static final int INITIAL_SOCKET_TIMEOUT_MILLIS = 10000;
   /**
    * Added to every computed delay, so a non-randomized delay is at least 2000 ms.
    */
   static final int baseOffsetMillis = 2000;
   private final int initialRange;
   private final int maxRange;
   private final int rangeIncrement;
   private final int[] baseDelays;
   private final LogCalendar calendar = new LogCalendar();
   private final Random random;
   /**
    * Holds the planned time of the next attempt, set to now plus the delay by nextDelay. Zero
    * means unknown, and the next computeRemainingDelay then returns 0.
    */
   private long lastConnectionTime;
   private int socketTimeout;
   private int baseIndex;
   private int rangeMillis;
   /**
    * Once it becomes true it stays true until reset(), so later factors also search backward from
    * the list end.
    */
   private boolean delayIncreasing;
   private int lastListIndex;
   /**
    * Records whether the one free immediate attempt has been used.
    */
   private boolean deferred;
   private long lastDisconnectTime;

   long getLastConnectionTime() {
      return this.lastConnectionTime;
   }

   long getLastDisconnectTime() {
      return this.lastDisconnectTime;
   }

   /**
    * Never below 20000. The initial 10000 therefore reports 20000.
    */
   int getEffectiveSocketTimeout() {
      return Math.max(this.socketTimeout, MIN_SOCKET_TIMEOUT_MILLIS);
   }

   public ConnectionDelayCalculator() {
      this.random = new Random(System.currentTimeMillis());
      this.socketTimeout = INITIAL_SOCKET_TIMEOUT_MILLIS;
      this.lastListIndex = -1;
      this.baseDelays = new int[]{0, 5000, 15000, 30000, 50000, 60000};
      this.initialRange = 5000;
      this.maxRange = 20000;
      this.rangeIncrement = 5000;
      this.rangeMillis = this.initialRange;
   }

   void markConnected() {
      this.lastConnectionTime = now();
      this.calendar.setTimeInMillis(this.lastConnectionTime);
      logMessage("Last connection set as now:" + this.calendar.formatTime());
   }

   void markDisconnected() {
      this.lastDisconnectTime = now();
      this.calendar.setTimeInMillis(this.lastDisconnectTime);
      logMessage("Last disconnect time set as now:" + this.calendar.formatTime());
   }

   void reset() {
      this.lastConnectionTime = 0L;
      this.socketTimeout = INITIAL_SOCKET_TIMEOUT_MILLIS;
      this.baseIndex = 0;
      this.rangeMillis = this.initialRange;
      this.delayIncreasing = false;
      this.deferred = false;
      this.lastListIndex = -1;
      logMessage("Last connection attempt time is cleared!");
   }

   public void clearDisconnectTime() {
      this.lastDisconnectTime = 0L;
   }

   public int nextDelay(List<ConnectionConfig> primaryConfigs, List<ConnectionConfig> configs, int index) {
      return this.nextDelay(primaryConfigs, configs, index, false);
   }

   /**
    * The remaining delay is scaled by computeDelayFactor and the planned time is stored. Worked
    * example: baseIndex 0 and range 5000 give a target of 2000 to 6999. If 3000 ms have passed,
    * that leaves 0 to 3999, and with factor 0.5 the result is 0 to 1999.
    */
   public int nextDelay(List<ConnectionConfig> primaryConfigs, List<ConnectionConfig> configs, int index, boolean immediate) {
      boolean flag = ConnectionManager.controlFlag;
      int delay = immediate ? 1 : 0;
      if (!flag) {
         if (delay != 0 && !this.deferred) {
            // Only the first immediate attempt skips the delay.
            this.deferred = true;
            return 0;
         }

         delay = this.computeRemainingDelay();
      }

      // Once the attempt index moves back to an earlier entry, the list has wrapped around.
      boolean wrapped = this.delayIncreasing;
      if (!flag) {
         // Moving to an index below the previous one marks the list as wrapped.
         wrapped = wrapped || index < this.lastListIndex;
      }

      this.delayIncreasing = wrapped;
      this.lastListIndex = index;
      // Index must be valid for configs, and primaryConfigs must be non-empty, or get throws.
      ConnectionConfig current = configs.get(index);
      ConnectionConfig primary = primaryConfigs.get(0);
      boolean matchesPrimary = ConfigMatcher.matches(current, primary);
      String factorInfo = "";
      if (!flag && delay != 0) {
         double factor = computeDelayFactor(configs, index, primary, this.delayIncreasing);
         delay = (int)((double)delay * factor);
         factorInfo = " delayFactor:" + factor;
      }

      String lastAttempt;
      if (!flag && this.lastConnectionTime != 0L) {
         this.calendar.setTimeInMillis(this.lastConnectionTime);
         lastAttempt = "LastAttempt:" + this.calendar.formatTime();
      } else {
         lastAttempt = "LastAttempt:UNKNOWN";
      }

      // Stored so the next call measures elapsed time from this planned attempt.
      this.lastConnectionTime = now() + (long)delay;
      this.calendar.setTimeInMillis(this.lastConnectionTime);
      StringBuilder builder = new StringBuilder(current.toString());
      builder.append(" next attempt: ").append(this.calendar.formatTime()).append(" delay:").append(delay).append("ms; ").append(lastAttempt).append(" socketTimeout:").append(this.socketTimeout / 1000).append("sec; ").append(" base=").append(this.baseDelays[this.baseIndex]).append(" range=").append(this.rangeMillis).append(factorInfo);
      logMessage(builder.toString());
      if (flag) {
         // Returns a match marker, not milliseconds.
         return matchesPrimary ? 1 : 0;
      }

      // Backoff grows only after an attempt aimed at the primary config.
      if (matchesPrimary) {
         this.increaseBackoff();
      }

      return delay;
   }

   private void increaseBackoff() {
      // Both values step up until capped. Range goes 5000, 10000, 15000, then stays at 20000. The
      // base walks 0, 5000, 15000, 30000, 50000, 60000 and then stays at 60000.
      this.rangeMillis = Math.min(this.rangeMillis + this.rangeIncrement, this.maxRange);
      this.baseIndex = Math.min(this.baseIndex + 1, this.baseDelays.length - 1);
      logMessage("Timeout increased base=" + this.baseDelays[this.baseIndex] + " range=" + this.rangeMillis);
   }

   /**
    * The first call after reset records now and returns 0. Each later call first raises the socket
    * timeout: 10000 becomes 20000, then 30000, where it stops. For example, a target of 9000 with
    * 4000 elapsed leaves 5000, and anything negative is clamped to 0.
    */
   private int computeRemainingDelay() {
      boolean flag = ConnectionManager.controlFlag;
      long currentTime = now();
      long elapsed = this.lastConnectionTime;
      if (!flag) {
         if (this.lastConnectionTime == 0L) {
            this.lastConnectionTime = currentTime;
            return 0;
         }

         this.socketTimeout = Math.min(MAX_SOCKET_TIMEOUT_MILLIS, Math.max(this.socketTimeout + SOCKET_TIMEOUT_STEP_MILLIS, MIN_SOCKET_TIMEOUT_MILLIS));
         elapsed = currentTime - this.lastConnectionTime;
      }

      int remaining = Math.min(MAX_DELAY_MILLIS, this.computeDelay(true) - (int)elapsed);
      if (!flag) {
         remaining = remaining < 0 ? 0 : remaining;
      }

      return remaining;
   }

   /**
    * With randomize, the spread is drawn from 0 up to rangeMillis minus 1, otherwise it is the
    * full range. For example, baseIndex 2 and range 15000 give 2000 + 15000 + spread, at most
    * 31999.
    */
   int computeDelay(boolean randomize) {
      boolean flag = ConnectionManager.controlFlag;
      int spread = this.rangeMillis;
      if (randomize && (flag || this.rangeMillis > 0)) {
         spread = this.random.nextInt(this.rangeMillis);
      }

      return Math.min(baseOffsetMillis + this.baseDelays[this.baseIndex] + spread, MAX_DELAY_MILLIS);
   }

   /**
    * Counts how many positions separate startIndex from entries equal to target. The forward scan
    * wraps once if needed, and the backward scan wraps only when wrapBackward is set. Example:
    * list [A,B,A], start 1, target A. Forward counts 2 steps, stopping at index 2. Backward finds
    * A at index 0 without adding any, so the factor is 1/2. This uses equals, whereas nextDelay's
    * primary match uses ConfigMatcher.
    */
   static double computeDelayFactor(List<ConnectionConfig> configs, int startIndex, ConnectionConfig target, boolean wrapBackward) {
      if (ConnectionManager.controlFlag) {
         return 1.0D;
      }

      int steps = 0;
      boolean found = false;

      // Forward from the start index, then once more over the whole list if nothing matched.
      for (int index = startIndex; !found && index < configs.size(); ++index) {
         ++steps;
         if (target.equals(configs.get(index))) {
            found = true;
         }
      }

      for (int index = 0; !found && index < configs.size(); ++index) {
         ++steps;
         if (target.equals(configs.get(index))) {
            found = true;
         }
      }

      // Backward from just before the start index, counting entries that do not match.
      found = false;
      for (int index = startIndex - 1; !found && index >= 0; --index) {
         if (target.equals(configs.get(index))) {
            found = true;
         } else {
            ++steps;
         }
      }

      if (!found && wrapBackward) {
         for (int index = configs.size() - 1; !found && index >= 0; --index) {
            if (target.equals(configs.get(index))) {
               found = true;
            } else {
               ++steps;
            }
         }
      }

      // The Math.max guard keeps the divisor at least 1 for an empty list, so the factor is never
      // above 1.
      double factor = 1.0D / (double)Math.max(1, steps);
      return factor > 0.0D ? factor : 1.0D;
   }

   private static long now() {
      return System.currentTimeMillis();
   }

   private static void logMessage(String message) {
      AppLogger.info("CONN CALC: " + message);
   }
}
