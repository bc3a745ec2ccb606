/*
 * Records when a tooltip column was taken and reports whether it is still fresh. Only the PMCUSIP
 * column counts, and only for under 1000 ms after its timestamp. DEFAULT uses UNKNOWN, so it is
 * never within the window.
 */
package jclient;

public final class TooltipTimer {
   public static final TooltipTimer DEFAULT;
   private final long timestamp;
   private final Page$TooltipColumn column;

   public static final TooltipTimer of(Page$TooltipColumn column) {
      return new TooltipTimer(System.currentTimeMillis(), column);
   }

   public TooltipTimer(long timestamp, Page$TooltipColumn column) {
      this.timestamp = timestamp;
      this.column = column;
   }

   public boolean isWithinWindow() {
      if(this.column == Page$TooltipColumn.PMCUSIP) {
         if(System.currentTimeMillis() - this.timestamp < 1000L) {
            return true;
         }
      }

      return false;
   }

   static {
      DEFAULT = of(Page$TooltipColumn.UNKNOWN);
   }
}
