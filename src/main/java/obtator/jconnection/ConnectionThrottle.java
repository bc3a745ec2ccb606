/*
 * Hands out connection slots spaced at least the configured interval apart, returning how long the
 * caller should wait for its slot.
 */
package obtator.jconnection;

import obtator.jclient.login.LoginSession;

public class ConnectionThrottle {
   private final int minIntervalMillis;
   private long nextAllowedTime;

   public ConnectionThrottle(LoginSession loginSession, int interval) {
      this.minIntervalMillis = interval;
   }

   /**
    * The first call records now and returns 0. Each later call pushes the allowed time forward by
    * the interval, but never earlier than now, and returns the wait. With interval 1000, two
    * immediate calls return 0, then about 1000.
    */
   public synchronized int reserveSlot() {
      boolean flag = ConnectionManager.controlFlag;
      int delay = Long.signum(this.nextAllowedTime);
      if (!flag) {
         if (delay > 0) {
            long currentTime = System.currentTimeMillis();
            this.nextAllowedTime = Math.max(this.nextAllowedTime + (long)this.minIntervalMillis, currentTime);
            return (int)(this.nextAllowedTime - currentTime);
         }

         this.nextAllowedTime = System.currentTimeMillis();
         delay = 0;
      }

      return delay;
   }
}
