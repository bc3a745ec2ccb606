/*
 * Stacks three check boxes vertically and routes every change of any of them to one shared
 * MutualExclusionListener. The listener reaches the boxes through the static accessors and reports
 * a change through onSelectionChanged, which forwards it to the ActionListener the panel was built
 * with.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Three option boxes of a preset page where the first excludes the other two
 * (MutualExclusionListener); the listener given is told after every change.
 */
class OptionsPanel extends JPanel {
    private final JCheckBox primaryBox;
    private final JCheckBox secondBox;
    private final JCheckBox thirdBox;
    private final ActionListener onChange;

    OptionsPanel(JCheckBox primaryBox, JCheckBox secondBox, JCheckBox thirdBox, ActionListener onChange) {
        this.primaryBox = primaryBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
        this.onChange = onChange;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        // One listener instance serves all three boxes; it receives the panel so it can tell which
        // box changed and read the others.
        MutualExclusionListener listener = new MutualExclusionListener(this);
        for (JCheckBox box : new JCheckBox[] {primaryBox, secondBox, thirdBox}) {
            add(box);
            // A ChangeListener on a button fires on every change of the button's model, such as
            // rollover and press, not only on selection.
            box.addChangeListener(listener);
        }
    }

    static JCheckBox primaryBoxOf(OptionsPanel panel) {
        return panel.primaryBox;
    }

    static JCheckBox secondBoxOf(OptionsPanel panel) {
        return panel.secondBox;
    }

    static JCheckBox thirdBoxOf(OptionsPanel panel) {
        return panel.thirdBox;
    }

    static void onSelectionChanged(OptionsPanel panel) {
        // The forwarded event carries the panel as its source and the command "options", whichever
        // box changed.
        panel.onChange.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "options"));
    }
}
