/*
 * Library of predefined scanner templates, filtered by a product switch, a symbol switch and a
 * free-text search. The product selection decides which symbols are offered, the symbols selected
 * choose the templates through their symbol filter, and the search text narrows the names that are
 * listed. The constructor runs onAttach. That builds the product switch before the symbol switch,
 * because the symbol switch reads the product selection and fills symbolIndex, which
 * matchingTemplates needs. Switch listeners and the search field call back through the static
 * helpers at the end to rebuild symbols or list items.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import veldaren.SpringLayoutUtils;
import veldaren.switchcomponent.SingleSwitchList;
import veldaren.switchcomponent.SwitchList;
import veldaren.switchcomponent.SwitchPanel;
import veldaren.switchcomponent.SwitchItem;
import veldaren.switchcomponent.SwitchModel;
import veldaren.switchcomponent.SwitchOptions;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.Instrument;
import scanner.ScannerListItem;
import scanner.ScannerProductType;
import scanner.sidecar.DescriptionRenderer;

import trader.common.tag.Tag;

public class TemplateListPanel extends SectionPanel
{
   /**
    * Rebuilt with each symbol switch model; maps symbols to instruments and back for
    * matchingTemplates.
    */
   private SymbolIndex symbolIndex;
   private SectionPanel templatesSection;
   private SearchField searchField2;
   /**
    * Current search text; null or empty shows every matching template.
    */
   private String filterText2;
   private SwitchPanel productSwitch;
   private SwitchPanel symbolSwitch;
   

   public TemplateListPanel(SidecarScannerDialog host)
   {
      super(Tag.TEMPLATE_LIBRARY.text(), host);
      onAttach();
   }

   @Override
   public void onAttach()
   {
      removeAll();
      // Resets the search so a re-attach lists all templates again.
      filterText2 = null;
      JPanel p = new JPanel();
      // Layout width is the host width minus 60 pixels.
      p.setLayout(new RightAlignedLayout(getHost().getWidth() - 60));
      p.setOpaque(false);
      p.add(buildLayout());
      // searchField2 must be assigned before refreshItems, which toggles its visibility.
      p.add(searchField2 = new TemplateFilterField(this));
      this.add(p);
      templatesSection = new SectionPanel(Tag.TEMPLATE_LIBRARY.text(), getHost());
      refreshItems();
      // The template list scrolls inside a pane built with 230 as its size argument.
      add(ScrollPaneFactory.wrapInScrollPane(templatesSection, 230));
   }
   
   private JPanel buildLayout()
   {
      productSwitch = buildProductSwitch();
      symbolSwitch = buildSymbolSwitch();
      
      JPanel p = new JPanel(new SpringLayout());
      p.setOpaque(false);
      p.add(productSwitch);
      p.add(symbolSwitch);
      // Two rows, one column: the product switch above the symbol switch.
      SpringLayoutUtils.makeGrid(p, 2, 1, 4, 0, 5, 5);
      return p;
   }

   private void refreshItems()
   {  
      TextSpec textSpec = new TextSpec(filterText2).withColor(Color.GRAY).withSize(3);
      templatesSection.removeAll();
      boolean show = true;
      SidecarScannerTemplateList matchingTemplates = matchingTemplates();
      // The search field is hidden when no template matches the selected symbols.
      searchField2.setVisible(!matchingTemplates.isEmpty());
      for(SidecarScannerTemplate template : matchingTemplates)
      {
         // Case-insensitive substring match: the filter "gap" matches "Top Gap Up".
         if (!ArrayUtils.isNotEmpty(filterText2) || template.getName().toLowerCase().indexOf(filterText2.toLowerCase()) != -1)
         {
            // separator between entries, not before the first one
            if (!show)
            {
               templatesSection.addOpaquePanel();
            }
            templatesSection.addButton(template.getName(), new OpenTemplateAction(this, template)).setPainter(textSpec);
            show = false;
         }
      }
      templatesSection.revalidate();
      templatesSection.repaint();
   }

   private void setFilter(String filterText)
   {
      this.filterText2 = filterText;
      // Rebuilds the list right away, so every search edit updates the entries shown.
      refreshItems();
   }

   private SidecarScannerTemplateList matchingTemplates()
   {
      // Turns the selected symbols into the values checked against each template's symbol filter.
      ArString symbols = symbolIndex.resolve(symbolSwitch.getModel().getSelection());
      SidecarScannerTemplateList matching = new SidecarScannerTemplateList();
      for(SidecarScannerTemplate template : getSidecarScanner().getRecordStore().getDefaultTemplateList())
      {
         if (template.getSymbolFilter().matches(symbols))
         {
            matching.add(template);
         }
      }
      return matching;
   }

   public void showTemplate(SidecarScannerTemplate template)
   {
      TemplatePreview popup = new TemplatePreview(getHost(), template);
      getHost().getHandlers().addHandler(popup);
   }

   private SwitchPanel buildSymbolSwitch()
   {
      // Uses the first selected product, or "STK" when the product switch is missing or has
      // nothing selected.
      String type = productSwitch != null ? productSwitch.getModel().getSelection().size() > 0 ? productSwitch.getModel().getSelection().get(0) : "STK" : "STK";
      SwitchModel switchModel = buildSymbolChoices(type);
      SwitchPanel symbolSwitch = new SwitchPanel(switchModel, new SwitchOptions().withHgap(4).withVgap(4).withBorder(false).withTitle(false));
      return symbolSwitch;
   }

   private SwitchModel buildSymbolChoices(String type)
   {
      symbolIndex = new SymbolIndex(getSidecarScanner().getScannerState().findInstruments(type));
      
      SwitchModel model = new SwitchList();
      for(String symbol : symbolIndex.getSymbols())
      {
         StringBuilder instruments = new StringBuilder();
         for(Instrument instrument : symbolIndex.instrumentsFor(symbol))
         {
            instruments.append(instrument.getName()).append(", ");
            
         }
         // Drops the trailing ", ", so instruments "A" and "B" give "A, B".
         String text = instruments.substring(0, instruments.length() - 2);
         SwitchItem item = new SwitchItem(symbol, symbol, text, false);
         item.setDescription(DescriptionRenderer.render(text));
         model.addItem(item);
      }
      // On a rebuild the previous symbol selection carries over; on first build the first symbol
      // is selected if there is one.
      if (symbolSwitch != null)
      {
         model.setSelection(symbolSwitch.getModel().getSelection());
      }
      else if (!symbolIndex.getSymbols().isEmpty())
      {
         model.select(ArString.of(symbolIndex.getSymbols().iterator().next()));
      }
  
      // The listener is added after the initial selection is set.
      model.addListener(new SymbolSwitchListener(this, model));
      return model;

   }

   private SwitchPanel buildProductSwitch()
   {
      SwitchModel model = new SingleSwitchList();
      for(ScannerListItem listItem : getSidecarScanner().getScannerState().getProductTypes())
      {
         ScannerProductType product = (ScannerProductType)listItem;
         SwitchItem pr = new SwitchItem(
               product.getSecType(), product.getName(), product.getDescription(),
               "STK".equals(product.getSecType()));
         pr.setDescription(DescriptionRenderer.render(product.getDescription()));
         model.addItem(pr);
      }
      model.addListener(new ProductSwitchListener(this));

      // When rebuilding, the new model keeps the existing product selection.
      SwitchPanel sw = productSwitch;
      if (sw != null)
      {
         model.setSelection(productSwitch.getModel().getSelection());
      }
      sw = new SwitchPanel(model, new SwitchOptions().withHgap(4).withVgap(4).withBorder(false).withTitle(false));
      return sw;
   }

   static void applyFilter(TemplateListPanel panel, String filterText)
   {
      panel.setFilter(filterText);
   }

   /** Lists the symbols of the product switched on, then the templates matching them. */
   static void productChanged(TemplateListPanel panel)
   {
      // Returns early while either switch is still null, since listeners can fire before
      // construction finishes.
      if (panel.symbolSwitch == null || panel.productSwitch == null)
      {
         return;
      }
      ArString product = panel.productSwitch.getModel().getSelection();
      // Replaces the symbol model for the newly selected product, which also resets symbolIndex
      // before the items are rebuilt.
      panel.symbolSwitch.setModel(panel.buildSymbolChoices(product.isEmpty() ? "STK" : product.get(0)));
      panel.refreshItems();
   }

   static void refreshItemsOf(TemplateListPanel panel)
   {
      // Skips refreshing until onAttach has created the templates section.
      if (panel.templatesSection != null)
      {
         panel.refreshItems();
      }
   }
}
