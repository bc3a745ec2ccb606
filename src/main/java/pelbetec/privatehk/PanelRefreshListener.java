/*
 * Button listener that refreshes the calendar panel. The simulation manager it is given is kept
 * but not used when the button fires.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRefreshListener implements ActionListener
{

    PanelRefreshListener( CalendarPanel     calendar_panel,
                          SimulationMgr manager )
    {
        calendar_panel_ = calendar_panel;
        sim_ = manager;
    }

    public void actionPerformed( ActionEvent event )
    {
        CalendarPanel.refresh( calendar_panel_ );
    }

    private final SimulationMgr sim_;
    private final CalendarPanel     calendar_panel_;
}
