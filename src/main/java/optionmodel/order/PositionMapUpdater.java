/*
 * Contract list processor that walks the returned choices in order. For each contract definition,
 * it puts the security type into the model's secTypeByConid map, keyed by that definition's conid.
 */
package optionmodel.order;

import jclient.ContractListProcessor;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

class PositionMapUpdater implements ContractListProcessor {
   final OrderModel model;

   PositionMapUpdater(OrderModel model) {
      this.model = model;
   }

   @Override
   public void process(SecDefResponse result) {
      boolean bypass = OrderModel.bypass;
      ChoiceList choices = result.choices();
      int i = 0;

      while (i < choices.size()) {
         ContractDefinition definition = choices.get(i);
         OrderModel.secTypeByConid(this.model).put(definition.getConId(), definition.getSecType());
         i++;
         if (bypass) {
            break;
         }
      }
   }
}
