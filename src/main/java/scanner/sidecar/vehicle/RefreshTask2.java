/*
 * Reloads a sidecar scanner's cache when run: synchronously on the calling thread outside
 * background mode, otherwise by starting the scanner's background loader.
 */
package scanner.sidecar.vehicle;

import scanner.sidecar.SidecarScannerService;

import jutils.ArrayUtils;

class RefreshTask2 implements Runnable
{
   final SidecarScannerService owner;

   RefreshTask2(SidecarScannerService scanner)
   {
      this.owner = scanner;
   }

   @Override
   public void run()
   {
      if (!ArrayUtils.isBackgroundMode())
      {
         owner.loadCache();
         // Returning here keeps the cache from being loaded both directly and in the background.
         return;
      }
      SidecarScannerService.backgroundLoader(owner).start();
   }
}
