/*
 * Reacts to template-change events. On AVAILABLE it builds the template's content once, marks it
 * completed, and posts one content task for each window that shows the template, so every window
 * gets the same instance. On DEPRIVED it posts a refresh task. Other change types are ignored.
 */
package scanner.sidecar;

import java.util.List;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

public class SidecarScannerDispatcher implements SidecarTemplateListener
{
   SidecarScannerDispatcher()
   {
   }
   
   @Override
   public void onTemplateChanged(SidecarStateRequest stateChangeEvent)
   {
      switch(stateChangeEvent.getChangeStateType())
      {
         case AVAILABLE:
            SidecarScannerTemplate scannerTemplate = stateChangeEvent.getTemplate();
            refreshContent(scannerTemplate);
            break;

         case DEPRIVED:
            scheduleRefresh(stateChangeEvent.getTemplate());
            break;

         default:
            break;
      }
   }
   
   private void post(Runnable task)
   {
      ArrayUtils.execute(task);
   }
   
   public void refreshContent(SidecarScannerTemplate scannerTemplate)
   {
      List<SidecarScannerWindow> scannerHandles = ClientApp.getInstance().getWindowManager().getSidecarWindows().getWindows(scannerTemplate);
      // Content is built only when at least one window shows the template.
      if(scannerHandles.isEmpty())
      {
         return;
      }
      SidecarScannerContent content = ClientApp.getInstance().getSidecarManager().buildContent(scannerTemplate);
      content.setCompleted(true);
      for(final SidecarScannerWindow scannerHandle : scannerHandles)
      {
         post(new SidecarContentTask(this, scannerHandle, content));
      }
   }
   
   public void scheduleRefresh(SidecarScannerTemplate scannerTemplate)
   {
      post(new SidecarTemplateRefreshTask(this, scannerTemplate));
   }
}
