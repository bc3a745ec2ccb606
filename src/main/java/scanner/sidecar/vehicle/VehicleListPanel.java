/*
 * Lists the saved scanner templates from the sidecar manager's record store as clickable rows in a
 * scroll pane, under a header button and a search field. The search text filters rows by
 * case-insensitive substring match, and each filter change rebuilds every row. Opening a template
 * submits an action to the host's action queue.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

public class VehicleListPanel extends SectionPanel {

    public VehicleListPanel(SidecarScannerDialog host) {
        super(LabelKeys.SCANNER_TEMPLATES.text(), host);

        buildLayout();
    }

    /**
     * searchField and itemPanel must both exist before refreshItems runs, since it sets the
     * field's visibility and fills the panel.
     */
    private void buildLayout() {
        removeAll();
        filterText = null;

        JPanel csFilterPanel = new JPanel();

        // The layout width is the host's width at build time less 60; a 300-pixel host gives 240.
        csFilterPanel.setLayout(new RightAlignedLayout(getHost().getWidth() - 60));
        csFilterPanel.setOpaque(false);

        JLabel label = createButton(LabelKeys.HEADER_ACTION.displayText(), new HeaderButtonListener(
                this));
        label.setBorder(new EmptyBorder(0, 0, 0, 0));
        csFilterPanel.add(label);

        csFilterPanel.add(searchField = new ListSearchField(this));
        add(csFilterPanel);

        addVerticalGap();

        itemPanel = new SectionPanel(LabelKeys.SCANNER_TEMPLATES.text(), getHost());

        refreshItems();
        JComponent scrollPane = ScrollPaneFactory.wrapInScrollPane(itemPanel, 180);

        addComponent(scrollPane);
    }

    private void setFilter(String filterText) {
        this.filterText = filterText;
        refreshItems();
    }

    /**
     * Rows are rebuilt from scratch each time. The revalidate and repaint calls at the end make
     * Swing lay out and draw the new children.
     */
    private void refreshItems() {
        itemPanel.removeAll();

        boolean isFirst = true;

        TextSpec spec = new TextSpec(filterText).withColor(Color.GRAY).withSize(3);
        SidecarScannerTemplateList elements = getSidecarScanner().getRecordStore().getTemplateList();

        // The search field is hidden when the store has no templates at all, whatever the filter.
        this.searchField.setVisible(!elements.isEmpty());

        for (SidecarScannerTemplate t : elements) {
            if (ArrayUtils.isNotEmpty(filterText)) {
                // Example: the filter "mo" keeps "Momentum" because indexOf returns 0, and skips
                // "Gap" because it returns -1.
                int pos = t.getName().toLowerCase().indexOf(filterText.toLowerCase());

                if (pos == -1)
                    continue;
            }

            // separator between consecutive rows
            if (!isFirst)
                itemPanel.addOpaquePanel();

            // The label runs TemplateClickListener and the icon button runs
            // TemplateButtonListener. Skipped templates leave isFirst untouched, so three matches
            // give two separators and none comes first.
            addRow(itemPanel,
                    t.getName(),
                    new TemplateClickListener(this, t),
                    new TemplateButtonListener(
                            this, t), spec);

            isFirst = false;
        }

        itemPanel.revalidate();
        itemPanel.repaint();
    }

    private void addRow(SectionPanel targetPanel, String item,
            ActionListener listener1, ActionListener listener2,
            TextSpec spec) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        IconButton selectButton = new IconButton();

        selectButton.setOpaque(false);
        selectButton.addActionListener(listener2);
        panel.add(selectButton);

        HighlightLabel button = createButton(item, listener1);
        button.setPainter(spec);
        panel.add(button);
        panel.setOpaque(false);
        targetPanel.add(panel);
    }

    private SearchField searchField;

    private String filterText;

    private SectionPanel itemPanel;

    /**
     * Only submits a TemplateOpenAction for the template and zippyType to the host's action queue.
     */
    public void openTemplate(final SidecarScannerTemplate tmpl, ZippyType zippyType) {
        TemplateOpenAction action = new TemplateOpenAction(
                getHost(), tmpl, zippyType);
        getHost().getActionQueue().submit(action);
    }

    static void applyFilter(VehicleListPanel panel, String text) {
        panel.setFilter(text);
    }
}
