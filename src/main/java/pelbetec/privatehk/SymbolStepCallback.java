/*
 * Delayed second half of a symbol step: it confirms the entered symbol and starts the next step.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;

class SymbolStepCallback implements Runnable
{


    SymbolStepCallback( SymbolSimulationStep  step )
    {
        step_ = step;
    }


    public void run()
    {
        // Visibility is checked again because the dialog may have been closed during the random
        // delay; if so, the cycle ends with "Done".
        if( !step_.dialog_.isVisible() ) {
            step_.owner_.logger().log( "Done" );
            return;
        }
        else {
            // Performs the panel's OK action with a null event.
            step_.input_panel_.acceptor().panel().okAction().perform( (ActionEvent)null );
        }
        // Passes on the same iterator, so the next step continues where this one stopped instead
        // of starting over.
        OptionTraderSymbolSwitchAction.step( step_.owner_,
                                        step_.dialog_, 
                                        step_.symbol_list_, 
                                        step_.iterator_, 
                                        step_.input_panel_ );
    }


    private final SymbolSimulationStep step_;


}
