/*
 * Immutable value holding what one hedge needs: spec, parent order, price, level and reason text,
 * read only through getters.
 */
package optionmodel.order;

import jclient.SelectionModel;

public class HedgeRequest {
   private final HedgeSpec spec;

   private final SelectionModel order;

   private final double price;

   private final int level;

   private final String reason;

   public HedgeSpec getSpec() {
      return this.spec;
   }

   public SelectionModel getOrder() {
      return this.order;
   }

   public double getPrice() {
      return this.price;
   }

   public int getLevel() {
      return this.level;
   }

   public String getReason() {
      return this.reason;
   }

   /**
    * Arguments are stored as given, with no checks, so null spec, order or reason are kept as
    * null.
    */
   public HedgeRequest(HedgeSpec spec, SelectionModel order, double price, int level, String reason) {
      this.order = order;
      this.spec = spec;
      this.price = price;
      this.level = level;
      this.reason = reason;
   }
}
