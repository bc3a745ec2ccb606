/*
 * Button listener that empties the calendar panel's log area.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTextListener implements ActionListener
{

    ClearTextListener( CalendarPanel         calendar_panel,
                       SimulationMgr     manager )
    {
        calendar_panel_ = calendar_panel;
        sim_ = manager;
    }

    public void actionPerformed( ActionEvent event )
    {
        // Only the log area is cleared; the input area and any simulation state are left as they
        // are.
        CalendarPanel.logArea( calendar_panel_ ).setText( "" );
    }

    private final CalendarPanel     calendar_panel_;
    private final SimulationMgr sim_;

}
