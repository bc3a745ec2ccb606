/*
 * Button listener that empties the calendar panel's input area and then refreshes the panel.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAndRefreshListener implements ActionListener
{

    ClearAndRefreshListener( CalendarPanel        calendar_panel,
                             SimulationMgr    manager )
    {
        calendar_panel_ = calendar_panel;
        sim_ = manager;
    }

    public void actionPerformed( ActionEvent event )
    {
        // The input is cleared first, so the refresh that follows works from an empty input area
        // rather than from the old text.
        CalendarPanel.inputArea( calendar_panel_ ).setText( "" );
        CalendarPanel.refresh( calendar_panel_ );
    }

    private final CalendarPanel     calendar_panel_;
    private final SimulationMgr sim_;

}
