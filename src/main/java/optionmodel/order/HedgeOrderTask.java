/*
 * Runnable that builds the hedge order for a parent order and creates it through the order
 * manager. For an option parent, it copies the parent into the creator and marks the hedge as
 * midpoint or DELTA. It then carries over the account and group, turns transmit off, and creates
 * the order with HedgeFinalizeCallback. A non-option parent uses the creator as it stands, with
 * HedgeFallbackCallback.
 */
package optionmodel.order;

import norrivio.attribs.hedging.HedgingTypeEnum;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PageTableModel;
import jclient.SelectionModel;

import syvivio.OrderType;

import trader.order.OrderCallback;
import trader.order.proc.OrderProcessor;

class HedgeOrderTask implements Runnable {
   final SelectionModel order;

   final OrderCreator creator;

   final Contract2 contract;

   final OrderCallback callback;

   final HedgeOptions options;

   final OrderProcessor processor;

   final HedgeExecutor executor;

   HedgeOrderTask(HedgeExecutor executor, SelectionModel order, OrderCreator creator, Contract2 contract, OrderCallback callback, HedgeOptions options, OrderProcessor processor) {
      this.executor = executor;
      this.order = order;
      this.creator = creator;
      this.contract = contract;
      this.callback = callback;
      this.options = options;
      this.processor = processor;
   }

   @Override
   public void run() {
      boolean bypass = OrderModel.bypass;
      ClientApp app = HedgeExecutor.app(this.executor);
      PageTableModel page;
      if (!bypass) {
         // In an API-only app the page stays null and createOrder receives null. Otherwise the
         // parent's page comes from the page manager.
         if (app.isApiOnly()) {
            page = null;
         } else {
            app = HedgeExecutor.app(this.executor);
            page = app.pageManager().pageFor(this.order);
         }
      } else {
         page = app.pageManager().pageFor(this.order);
      }

      PageTableModel hedgePage = page;
      if (!bypass) {
         if (this.order.secType().isOption()) {
            // Copying happens first, so the settings that follow overwrite whatever the parent
            // carried for those fields.
            this.creator.copyFrom(this.order);
            if (!bypass) {
               // A PEG_MIDPOINT parent gets the midpoint hedge flag instead of the DELTA hedging
               // type. Every other order type gets DELTA.
               if (this.order.orderType() == OrderType.PEG_MIDPOINT) {
                  this.creator.attributes().setMidpointHedge(true);
                  if (bypass) {
                     this.creator.attributes().setHedgingType(HedgingTypeEnum.DELTA);
                  }
               } else {
                  this.creator.attributes().setHedgingType(HedgingTypeEnum.DELTA);
               }
            } else {
               this.creator.attributes().setHedgingType(HedgingTypeEnum.DELTA);
            }

            if (!bypass) {
               // The group is copied only when an account is present. Transmit is switched off on
               // both branches. HedgeFinalizeCallback turns transmit back on only when the parent
               // transmits.
               if (this.order.account() != null) {
                  this.creator.attributes().setAccount(this.order.account());
                  if (!bypass) {
                     if (this.order.group() != null) {
                        this.creator.attributes().setGroup(this.order.group());
                     }

                     this.creator.setTransmit(false);
                  }
               } else {
                  this.creator.setTransmit(false);
               }
            }

            // The return keeps the fallback creation below from also running for option parents.
            HedgeExecutor.app(this.executor).orderManager().createOrder(this.contract, this.creator, hedgePage, new HedgeFinalizeCallback(this));
            if (!bypass) {
               return;
            }
         }
      }

      HedgeExecutor.app(this.executor).orderManager().createOrder(this.contract, this.creator, hedgePage, new HedgeFallbackCallback(this));
   }
}
