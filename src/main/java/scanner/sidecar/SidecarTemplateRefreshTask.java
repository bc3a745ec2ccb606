/*
 * Refresh task posted for a DEPRIVED change. When it runs, it looks up the windows that show the
 * template at that moment and hands them to a ListDispatcher for execution. It then schedules a
 * MetricRefresher through executeLater.
 */
package scanner.sidecar;

import java.util.List;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

class SidecarTemplateRefreshTask implements Runnable
{
   final SidecarScannerDispatcher dispatcher;
   final SidecarScannerTemplate template;

   SidecarTemplateRefreshTask(SidecarScannerDispatcher sidecarScannerDispatcher,
         SidecarScannerTemplate scannerTemplate)
   {
      this.dispatcher = sidecarScannerDispatcher;
      this.template = scannerTemplate;
   }

   @Override
   public void run()
   {
      List<SidecarScannerWindow> handles = ClientApp.getInstance().getWindowManager().getSidecarWindows().getWindows(template);
      ArrayUtils.execute(new ListDispatcher(this, handles));
      ArrayUtils.executeLater(new MetricRefresher(this));
   }
}
