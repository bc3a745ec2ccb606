/*
 * Supplies the contract of the current selection in a ContractView's model, looked up again on
 * every getContract call.
 */
package feature.company.fundamentals.ui;

import jclient.Contract2;
import trader.common.ContractSource;

class SourceProvider implements ContractSource
{
   final ContractView owner;

   SourceProvider(final ContractView owner) {
      super();
      this.owner = owner;
   }

   @Override
   public Contract2 getContract()
   {
      return ContractView.modelOf(this.owner).getSelection().getContract();
   }
}
