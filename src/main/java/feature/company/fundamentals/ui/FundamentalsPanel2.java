/*
 * Lays out a fundamentals panel: an overview summary at the top, a separator, and a container of
 * section panels rebuilt from the model's overview items. The constructor registers an update
 * listener on the model, then clears the opaque flag on every component. release detaches that
 * listener and disposes the child panels. Rebuilding runs through refreshSectionsOf and afterwards
 * schedules a layout refresh on the event thread.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.UpdateListener;
import feature.company.fundamentals.logic.ViewContext;
import feature.company.fundamentals.types.SectionItem;
import feature.company.fundamentals.types.SectionType;
import obtator.trader.common.traverse.ComponentTraverser;

public class FundamentalsPanel2 extends JPanel {

    private final FundamentalsModel dataSource;
    private final SectionPanel summaryPanel;
    private final JPanel sectionsContainer = new JPanel(new BorderLayout());
    private final UpdateListener updateListener = new FundamentalsPanelListener(this);

    public FundamentalsPanel2(ViewContext context, FundamentalsModel model) {
        this.dataSource = model;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        this.summaryPanel = new SectionPanel(context, dataSource, SectionType.OVERVIEW);
        JPanel headerRow = trader.common.FontUtils.createPanel(2);
        headerRow.add(Box.createHorizontalStrut(5));
        headerRow.add(summaryPanel);
        add(headerRow);

        JComponent separator = trader.common.FontUtils.createSeparator();
        trader.common.FontUtils.linkBackground((Component) sectionsContainer, (Component) separator);
        add(separator);
        add(sectionsContainer);
        add(trader.common.FontUtils.createGlue());
        // The container stays hidden until a rebuild finds items to show.
        sectionsContainer.setVisible(false);
        dataSource.addListener(updateListener);
        // Runs after all children have been added, so each of them is made non-opaque.
        ComponentTraverser.of(new OpaqueComponentVisitor(this), this).run();
    }

    private void rebuildSections() {
        clearSections();
        sectionsContainer.setLayout(new BorderLayout());
        SectionType detailSection = (SectionType) dataSource.getSections().get(SectionType.OVERVIEW);
        // A missing overview section leaves the container empty with its visibility unchanged.
        if (detailSection == null) {
            return;
        }
        SectionItem[] items = detailSection.getItems();
        if (items.length <= 0) {
            sectionsContainer.setVisible(false);
        } else {
            // Exactly two items sit side by side, with the second indented 100 pixels; any other
            // count is stacked vertically, each panel with no view context.
            if (items.length == 2) {
                ItemPanel left = new ItemPanel(this, dataSource, items[0]);
                SectionPanel right = new ItemPanel(this, dataSource, items[1]);
                sectionsContainer.add(left, BorderLayout.WEST);
                right.setBorder(BorderFactory.createEmptyBorder(0, 100, 0, 0));
                sectionsContainer.add(right, BorderLayout.CENTER);
            } else {
                sectionsContainer.setLayout(new BoxLayout(sectionsContainer, BoxLayout.PAGE_AXIS));
                for (SectionItem item : items) {
                    SectionPanel panel = new SectionPanel(null, dataSource, item);
                    sectionsContainer.add(panel);
                }
            }
            sectionsContainer.setVisible(true);
        }
        SwingUtilities.invokeLater(new LayoutRefresher(this));
    }

    private void clearSections() {
        // Every SectionPanel child, ItemPanels included, has dispose called before removeAll drops
        // it from the container.
        for (int i = sectionsContainer.getComponentCount() - 1; i >= 0; --i) {
            Component comp = sectionsContainer.getComponent(i);
            if (comp instanceof SectionPanel) {
                SectionPanel panel = (SectionPanel)comp;
                panel.dispose();
            }
        }
        sectionsContainer.removeAll();
    }

    /**
     * Undoes the constructor's listener registration and disposes the summary panel and every
     * section panel.
     */
    public void release() {
        dataSource.removeListener(updateListener);
        summaryPanel.dispose();
        clearSections();
    }

    // Rebuilds the section panels of the given panel.
    static void refreshSectionsOf(FundamentalsPanel2 panel2) {
        panel2.rebuildSections();
    }

    // Returns the container holding the section panels.
    static JPanel getContainer(FundamentalsPanel2 panel2) {
        return panel2.sectionsContainer;
    }
}
