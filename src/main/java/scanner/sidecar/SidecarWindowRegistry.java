/*
 * Tracks open sidecar windows in a copy-on-write list and looks up the windows that show a given
 * template.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The open sidecar scanner windows of the session: a window is added when made and removed when
 * destroyed.
 */
public class SidecarWindowRegistry {
   /**
    * Copy-on-write, so iteration in getWindows never fails when windows open or close at the same
    * time; duplicates are allowed, and remove takes out the first match.
    */
   private final List<SidecarScannerWindow> windows = new CopyOnWriteArrayList<SidecarScannerWindow>();

   void add(SidecarScannerWindow window) {
      windows.add(window);
   }

   void remove(SidecarScannerWindow window) {
      windows.remove(window);
   }

   public List<SidecarScannerWindow> getOpenWindows() {
      // Returns a snapshot copy, so callers can change it without affecting the registry.
      return new ArrayList<SidecarScannerWindow>(windows);
   }

   /** The open windows showing the template (by its id). */
   public List<SidecarScannerWindow> getWindows(SidecarScannerTemplate template) {
      List<SidecarScannerWindow> result = new ArrayList<SidecarScannerWindow>();
      for (SidecarScannerWindow window : windows) {
         // A template with a null id matches no window; otherwise a window matches when its
         // content's template id equals the template's id.
         if (template.getId() != null && window.getContent().getTemplateId() == template.getId().intValue()) {
            result.add(window);
         }
      }
      return result;
   }
}
