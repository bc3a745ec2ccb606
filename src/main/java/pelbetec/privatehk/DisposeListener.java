/*
 * Button listener that releases the Disposable it was given.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeListener implements ActionListener
{

    DisposeListener( CalendarPanel       calendar_panel, 
                     SimulationMgr   sim, 
                     Disposable          disposable )
    {
        calendar_panel_ = calendar_panel;
        sim_ = sim;
        disposable_ = disposable;
    }

    public void actionPerformed( ActionEvent event )
    {
        // Only the Disposable is used here; the panel and simulation manager that are also passed
        // in are not touched.
        disposable_.dispose();
    }

    private final CalendarPanel     calendar_panel_;
    private final SimulationMgr sim_;
    private final Disposable        disposable_;

}
