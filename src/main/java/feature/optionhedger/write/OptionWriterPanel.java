/*
 * An empty panel with a BorderLayout, so whatever is added later can fill its center; it has no
 * behavior of its own.
 */
package feature.optionhedger.write;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The option writer page: the panel of the write options tab (the page locator finds it by class).
 */
// guess: the write options tab shows its table in this panel
@SuppressWarnings("serial")
public class OptionWriterPanel extends JPanel {

    public OptionWriterPanel() {
        super(new BorderLayout());
    }
}
