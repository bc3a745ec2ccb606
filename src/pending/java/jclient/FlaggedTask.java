/*
 * ContractTask for one contract whose isForced answer is fixed at construction; it also keeps its
 * ContractTaskOwner.
 */
package jclient;

class FlaggedTask extends ContractTask {
   final ContractTaskOwner owner;
   final boolean forced;

   FlaggedTask(ContractTaskOwner owner, Contract2 contract, boolean forced) {
      super(contract, null);
      this.owner = owner;
      this.forced = forced;
   }

   @Override
   protected boolean isForced() {
      return this.forced;
   }
}
