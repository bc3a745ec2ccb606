/*
 * When run, selects all values in the owning listener's switch model and then repacks the host's
 * parent so it fits the new selection.
 */
package scanner.sidecar.vehicle;

import trader.common.FontUtils;

class RepackRunnable implements Runnable
{
   final SelectorSwitchListener owner;

   RepackRunnable(SelectorSwitchListener listener)
   {
      this.owner = listener;
   }

   @Override
   public void run()
   {
      owner.switchModel.select(owner.allValues);
      FontUtils.repack(owner.host.getParent());
   }
}
