/*
 * Adapter handed to each query. Contract, tick source and data source are read from the owning
 * dispatcher at call time, so they follow its latest setSource or setContract, or are null after
 * destroy. Min-tick rules and messages go to the ExportCallback.
 */
package feature.pricehistory.navigation;

import jclient.Contract2;
import jclient.record.CalendarPanel;

import jmarketrules.FilterOptions;

import feature.mdbuttons.DataSource;

class PriceHistoryQueryExecutor {

   private final int id;
   private final ExportCallback sink;
   private final PriceHistoryQueryDispatcher owner;

   /**
    * The key equals the name, which depends only on the dispatcher's id, so all executors of one
    * dispatcher share a key whatever their query id.
    */
   public Object getKey() {
      return this.getName();
   }

   public String getName() {
      return "PriceHistoryQueryExecutor-" + this.owner.id;
   }

   public int getId() {
      return this.id;
   }

   public boolean isRepeatable() {
      return false;
   }

   public Contract2 getContract() {
      return this.owner.contract;
   }

   public CalendarPanel getTickSource() {
      return this.owner.tickSource;
   }

   public DataSource getDataSource() {
      return this.owner.dataSource;
   }

   public void updateRule(FilterOptions rule) {
      this.sink.onMinTickRule(rule);
   }

   /**
    * Info, warning and error all reach the sink through onMessage, with no level attached.
    */
   public void logInfo(String message) {
      this.sink.onMessage(message);
   }

   public void logWarning(String message) {
      this.sink.onMessage(message);
   }

   public void logError(String message) {
      this.sink.onMessage(message);
   }

   public PriceHistoryQueryExecutor(int id, ExportCallback sink, PriceHistoryQueryDispatcher owner) {
      this.id = id;
      this.sink = sink;
      this.owner = owner;
   }
}
