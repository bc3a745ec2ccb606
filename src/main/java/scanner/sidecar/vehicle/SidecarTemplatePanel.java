/*
 * Section of the sidecar scanner dialog that lists the user's templates and, when the record store
 * holds any predefined ones, a library of them. onAttach builds the layout and subscribes to both
 * the record store and the scanner; onDetach removes both subscriptions. Any template change or
 * response rebuilds the whole layout and packs the host window. openTemplate sends user templates
 * to the VehicleListPanel and predefined ones to the TemplateListPanel.
 */
package scanner.sidecar.vehicle;

import javax.swing.border.EmptyBorder;

import scanner.sidecar.TimeFlags;
import scanner.sidecar.TemplateChangeListener;
import scanner.sidecar.TemplateEvent;

import trader.common.FontUtils;
import trader.common.tag.Tag;

public class SidecarTemplatePanel extends SectionPanel implements TemplateChangeListener, TimeFlags
{
   private VehicleListPanel templateTable;
   private TemplateListPanel templateListPanel;

   public SidecarTemplatePanel(SidecarScannerDialog host)
   {
      super(Tag.SCANNER_TEMPLATES.text(), host);
   }

   @Override
   public void onAttach()
   {
      buildLayout();
      // Registered on both sources so changes to stored templates and scanner responses each
      // trigger a rebuild.
      getSidecarScanner().getRecordStore().addListener(this);
      getSidecarScanner().addListener(this);
   }

   @Override
   public void onDetach()
   {
      getSidecarScanner().getRecordStore().removeListener(this);
      getSidecarScanner().removeListener(this);
   }

   private void buildLayout()
   {
      // Clearing first keeps repeated rebuilds from stacking duplicate sections.
      this.removeAll();
      addLabel(Tag.MY_TEMPLATES.text());
      templateTable = new VehicleListPanel(getHost());
      addComponent(templateTable);
      // The predefined section and templateListPanel are created only when the default template
      // list is non-empty.
      if (!getSidecarScanner().getRecordStore().getDefaultTemplateList().isEmpty())
      {
         addVerticalGap();
         addLabel(Tag.PREDEFINED_TEMPLATES.text());
         templateListPanel = new TemplateListPanel(getHost());
         addComponent(templateListPanel);
      }
      this.setBorder(new EmptyBorder(1, 5, 5, 5));
   }

   public void openTemplate(SidecarScannerTemplate template, ZippyType panelType)
   {
      if (!template.isPredefined())
      {
         templateTable.openTemplate(template, panelType);
         FontUtils.repack(getHost());
         return;
      }

      // The predefined template is looked up again by id in the store's default list, and nothing
      // is shown if it is no longer there.
      SidecarScannerTemplate t = getSidecarScanner().getRecordStore().getDefaultTemplateList().findById(template.getId());
      if (t != null)
      {
         templateListPanel.showTemplate(t);
      }

      FontUtils.repack(getHost());
   }

   @Override
   public void onTemplateChanged(TemplateEvent template)
   {
      onResponse();
   }

   @Override
   public void onResponse()
   {
      buildLayout();
      getHost().pack();
   }
}
