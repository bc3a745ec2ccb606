/*
 * Button listener that runs the calendar panel's execute action. The simulation manager it holds
 * is not used when the button fires.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener
{

    PanelActionListener( CalendarPanel        calendar_panel,
                         SimulationMgr    manager )
    {
        calendar_panel_ = calendar_panel;
        sim_ = manager;
    }

    public void actionPerformed( ActionEvent event )
    {
        CalendarPanel.execute( calendar_panel_ );
    }

    private final CalendarPanel     calendar_panel_;
    private final SimulationMgr sim_;

}
