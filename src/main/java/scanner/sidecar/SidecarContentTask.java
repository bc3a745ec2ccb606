/*
 * Runnable that puts one already-built scanner content object into the tab of one scanner window;
 * the dispatcher posts one such task for each window that shows a template.
 */
package scanner.sidecar;

class SidecarContentTask implements Runnable
{
   final SidecarScannerDispatcher dispatcher;
   final SidecarScannerWindow scannerHandle;
   final SidecarScannerContent content;

   SidecarContentTask(SidecarScannerDispatcher sidecarScannerDispatcher, SidecarScannerWindow scannerHandle,
         SidecarScannerContent content)
   {
      this.dispatcher = sidecarScannerDispatcher;
      this.scannerHandle = scannerHandle;
      this.content = content;
   }

   @Override
   public void run()
   {
      scannerHandle.getTab().setContent(content);
   }
}
