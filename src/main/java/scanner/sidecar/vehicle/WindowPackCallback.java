/*
 * Resize handler that packs the SidecarWindow2 containing a given component. A component without a
 * window ancestor is ignored.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarWindow2;

class WindowPackCallback implements ResizeHandler
{
   final TemplateFieldsPanel context;
   final ColumnModelAdapter columnModel;

   WindowPackCallback(ColumnModelAdapter adapter, TemplateFieldsPanel panel)
   {
      this.columnModel = adapter;
      this.context = panel;
   }

   @Override
   public void packWindow(Component component)
   {
      // The ancestor is cast to SidecarWindow2, so this handler is meant for components hosted in
      // that window type.
      SidecarWindow2 window = (SidecarWindow2) SwingUtilities
            .getWindowAncestor(component);
      if (window != null)
      {
         window.pack();
      }
   }
}
