/*
 * Names the kinds of restricted window and, through a switch on the constant, knows how to reuse
 * an open window, build a new one, or hand it a new order or adapter. Each branch casts the given
 * BookWindowBase to the class matching the constant, so the window passed must be of that kind.
 * Most kinds work through the callback adapter; the integrated ticket works through the order
 * instead. ALERT_WINDOW does nothing when reused or given an order, and no window is created for
 * it.
 */
package lannovio;

import feature.aggbook.ui.AggBookWindow;
import feature.integratedticket.IntegratedTicketPanel;
import feature.integratedticket.IntegratedTicketWindow;

import jclicktrader.ClickTraderWindow;

import jclient.SelectionModel;
import jclient.ContractAdapter;
import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import trader.common.PageSlot;

public enum IRestrictedWindow$Type {
   ALERT_WINDOW,
   MARKET_DEPTH_WINDOW,
   AGG_BOOK_WINDOW,
   INTEGRATED_TICKET_WINDOW,
   CLICK_TRADER_WINDOW;
   
   /**
    * Shows the contract first and then installs the adapter on the reused window.
    */
   public void handleReuseWindow(BookWindowBase w, Contract2 d, SelectionModel order, ContractAdapter callbackAdapter){
      switch( this ) {
         case ALERT_WINDOW:
            //do nothing
            return;
         case MARKET_DEPTH_WINDOW:
            MarketDepthWindow mdw = (MarketDepthWindow)w;
            mdw.show(d);
            mdw.setAdapter(callbackAdapter);
            return;
         case AGG_BOOK_WINDOW:
            AggBookWindow ggw = (AggBookWindow)w;
            ggw.show(d);
            ggw.setAdapter(callbackAdapter);
            return;
         case INTEGRATED_TICKET_WINDOW:
            IntegratedTicketWindow igw = (IntegratedTicketWindow)w;
            // The integrated ticket is given the order instead of the adapter.
            igw.display(d, order, true, true);
            return;
         case CLICK_TRADER_WINDOW:
            ClickTraderWindow ctw = (ClickTraderWindow)w;
            ctw.show(d);
            ctw.setAdapter(callbackAdapter);
            return;
      }
   }
   
   /**
    * New windows get the contract, page slot, selection group and ticket flag; the adapter is set
    * after construction. ALERT_WINDOW reaches the default branch, so the caller gets null.
    */
   public BookWindowBase createNewController(Contract2 d, SelectionModel order, ContractAdapter callbackAdapter, PageSlot slot, SelectionGroup group, boolean showTicket){
      switch( this ) {
         case MARKET_DEPTH_WINDOW:
            MarketDepthWindow mdw = new MarketDepthWindow(d, slot, group, showTicket);
            mdw.setAdapter(callbackAdapter);
            return mdw;
         case AGG_BOOK_WINDOW:
            AggBookWindow ggw = new AggBookWindow(d, slot, group, showTicket);
            ggw.setAdapter(callbackAdapter);
            return ggw;
         case INTEGRATED_TICKET_WINDOW:
            return new IntegratedTicketWindow(d, order, slot, group, showTicket);
         case CLICK_TRADER_WINDOW:
            ClickTraderWindow ctw = new ClickTraderWindow(d, slot, group, showTicket);
            ctw.setAdapter(callbackAdapter);
            return ctw;
         default:
            return null;
      }
   }

   /**
    * Only the integrated ticket uses the order, and it sets it on the panel returned by getWindow
    * rather than on the window itself; the other kinds only swap the adapter.
    */
   public void setOrder( BookWindowBase w, SelectionModel order, ContractAdapter callbackAdapter ) {
      switch( this ) {
         case ALERT_WINDOW:
            //do nothing
            return;
         case MARKET_DEPTH_WINDOW:
            MarketDepthWindow mdw = (MarketDepthWindow)w;
            mdw.setAdapter(callbackAdapter);
            return;
         case AGG_BOOK_WINDOW:
            AggBookWindow ggw = (AggBookWindow)w;
            ggw.setAdapter(callbackAdapter);
            return;
         case INTEGRATED_TICKET_WINDOW:
            IntegratedTicketPanel igw = (IntegratedTicketPanel)w.getWindow();
            igw.setOrder( order );
            return;
         case CLICK_TRADER_WINDOW:
            ClickTraderWindow ctw = (ClickTraderWindow)w;
            ctw.setAdapter(callbackAdapter);
            return;
      }
   }
}
