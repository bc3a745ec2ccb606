/*
 * Horizontal panel with a single checkbox for the use-current-if-blank option, read and written
 * through its two accessors.
 */
package pelbetec;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

class UseCurrentPanel extends JPanel
{
    public boolean isUseCurrentIfBlank()
    {
        return useCurrentIfBlank.isSelected();
    }

    public void setUseCurrentIfBlank(boolean selected)
    {
        useCurrentIfBlank.setSelected(selected);
    }

    /**
     * Declared after the accessors, but initialized before the constructor body runs, so the
     * constructor can add it.
     */
    private final trader.common.tag.TagCheckBox useCurrentIfBlank =
            new trader.common.tag.TagCheckBox("Use_Current_If_Blank");

    private UseCurrentPanel()
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(useCurrentIfBlank);
        add(trader.common.UiFactory.createSpacer());
        add(Box.createHorizontalGlue());
    }
}
