/*
 * Vertical panel with two exclusive choices: delete and cancel, or delete the row only. Callers
 * read the choice with isDeleteAndCancel and set it with setSelection. The overridden add puts
 * every radio button added to the panel into one shared group, so the constructor only has to add
 * components in layout order.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class DeleteOptionsPanel extends JPanel
{
    private final trader.common.tag.TagRadioButton deleteAndCancelBox =
            new trader.common.tag.TagRadioButton("Delete_and_Cancel");
    private final trader.common.tag.TagRadioButton deleteRowBox =
            new trader.common.tag.TagRadioButton("Delete_Row");
    /**
     * Fields initialize before the constructor body runs, so the group already exists when the
     * first add call reaches it.
     */
    private final ButtonGroup radioGroup =
            new ButtonGroup();

    public boolean isDeleteAndCancel()
    {
        return deleteAndCancelBox.isSelected();
    }

    @Override
    public Component add(Component component)
    {
        Component rc = super.add(component);
        if (component instanceof JRadioButton)
        {
            // Spacers and glue are not radio buttons, so only the two choices join the group.
            radioGroup.add((AbstractButton)component);
        }
        return rc;
    }

    /**
     * set selection state on the radio buttons.
     */
    public void setSelection(boolean isDeleteAndCancel)
    {
        if (isDeleteAndCancel)
        {
            deleteAndCancelBox.setSelected(true);
        }
        else
        {
            // False selects the row-only button, and the group deselects the other one.
            deleteRowBox.setSelected(true);
        }
    }

    private DeleteOptionsPanel()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(deleteAndCancelBox);
        add(trader.common.UiFactory.createSpacer());
        add(deleteRowBox);
        add(trader.common.UiFactory.createSpacer());
        add(Box.createVerticalGlue());
    }
}
