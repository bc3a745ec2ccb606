/*
 * Tab panel holding one WriteController in its center. It adds itself to the given tab model,
 * after the existing tabs, as soon as it is built. initialize must be called to fill the
 * controller's list. Until then, or until the portfolio first changes, the table is empty. The
 * title is the translated Write_Options key.
 */
package feature.optionhedger.write;

import java.awt.BorderLayout;

import ji18n.Language;

import trader.tab.OpenMode;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * The write options tab of the option hedger: on the hedger's frame beside the rollover tab, it
 * shows its controller (the positions options can be written on) and keeps its saved content.
 */
@SuppressWarnings("serial")
public class WriteOptionsTab extends TabPanel {
    private final WriteController controller = new WriteController();

    public WriteOptionsTab(TabModel tab, WriteOptionsContent content) {
        super(content);
        setLayout(new BorderLayout());
        add(controller, BorderLayout.CENTER);
        // Last step of the constructor, so the tab is laid out before the model shows it.
        tab.addTab(this, OpenMode.APPEND);
    }

    /** Loads what the tab shows. */
    public void initialize() {
        controller.refresh();
    }

    @Override
    public String getTitle() {
        return Language.get("Write_Options");
    }

    @Override
    public WriteController getController() {
        return controller;
    }
}
