/*
 * Trade listener that sends changed trades to the page table model and appends new trades to its
 * trade list.
 */
package jclient;

class TradeEventListener implements TradeListener {

   final PageTableModel model;

   TradeEventListener(PageTableModel model) {
      this.model = model;
   }

   @Override
   public void tradeChanged(SelectionModel trade, boolean deallocated) {
      this.model.updateTrade(trade);
   }

   @Override
   public void tradeAdded(SelectionModel trade) {
      PageTableModel.accessTradeList(this.model).addTrade(trade);
   }

   @Override
   public void listenerDone() {

   }
}
