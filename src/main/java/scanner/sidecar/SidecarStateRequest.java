package scanner.sidecar;

import veldaren.sidecar.SidecarWindow2;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * A triple describing an update in the state of a {@link SidecarScannerTemplate}. This triple is an argument (or the
 * only argument) in a call to {@link SidecarTemplateListener#onTemplateChanged(SidecarStateRequest)} notifying the
 * recipient that the template instance was changed.
 * 
 */
public class SidecarStateRequest
{
   /**
    * Stored as given; no field is checked for null.
    */
   private final SidecarScannerTemplate template;
   private final SidecarTemplateMgr.ChangeStateType changeStateType;
   private final Object payload;
   
   public SidecarScannerTemplate getTemplate()
   {
      return template;
   }
   
   public SidecarTemplateMgr.ChangeStateType getChangeStateType()
   {
      return changeStateType;
   }
   
   public Object getPayload()
   {
      return payload;
   }
   
   public SidecarStateRequest(SidecarTemplateMgr.ChangeStateType changeStateType, SidecarScannerTemplate template, Object payload)
   {
      this.changeStateType = changeStateType;
      this.template = template;
      this.payload = payload;
   }
   
   /**
    * Compares by identity, not equals(). A null payload or a null options array gives false.
    */
   public boolean isPayloadAmong(Object... options)
   {
      if(payload == null || options == null)
      {
         return false;
      }
      for(Object option : options)
      {
         if(payload == option)
         {
            return true;
         }
      }
      return false;
   }
   
   /**
    * True only when the payload is a SidecarScannerPanel whose view window is the same instance as
    * the session's owner window. A null session or null owner window gives false.
    */
   public boolean matchesSidecarSession(SidecarWindow2 session)
   {
      if(payload instanceof SidecarScannerPanel && session != null && session.getOwnerWindow() != null)
      {
         return ((SidecarScannerPanel)payload).getView().getWindow() == session.getOwnerWindow();
      }
      return false;
   }
}
