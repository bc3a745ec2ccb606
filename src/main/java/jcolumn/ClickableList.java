/*
 * List over a CheckListModel in which a press within the left click zone toggles the check of the
 * row under the pointer.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JList;

import talrenex.CheckListModel;

public class ClickableList extends JList
{
    private final boolean clickToSelect;
    
    public ClickableList(CheckListModel listModel)
    {
        this(listModel, false);
    }
    
    public ClickableList(CheckListModel listModel, boolean clickToSelect)
    {
        super(listModel);
        this.clickToSelect = clickToSelect;
    }
    
    public int getClickZoneWidth()
    {
        return 14;
    }
    
    @Override
    protected void processMouseEvent(MouseEvent e)
    {
        // 501 is the AWT id of MouseEvent.MOUSE_PRESSED, so only presses toggle, not releases or
        // clicks.
        boolean insideCheckboxZone = ((e.getID() == 501) && (e.getX() <= getClickZoneWidth()));
        if (insideCheckboxZone)
        {
            int index = locationToIndex(e.getPoint());
            ((CheckListModel)getModel()).toggle(index);
        }
        // With clickToSelect true, a press in the zone stops here and leaves the selection
        // unchanged; otherwise normal Swing mouse handling runs as well.
        if ((!insideCheckboxZone) || (!clickToSelect))
        {
            super.processMouseEvent(e);
        }
    }
}
