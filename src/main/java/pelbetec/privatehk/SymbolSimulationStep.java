/*
 * One step of a symbol cycle in the option dialog. It enters the next symbol into the input panel
 * and then schedules a SymbolStepCallback. The callback presses OK and calls
 * OptionTraderSymbolSwitchAction.step again with the same iterator. Once the iterator runs out,
 * this step calls step with a fresh iterator over the same list. The cycle stops when the dialog
 * is no longer visible.
 */
package pelbetec.privatehk;

import java.util.Iterator;
import java.util.List;

import jclient.RowItem;

import trader.common.data.table.IUserInputAcceptor;
import trader.option.OptionDialog;
import trader.option.gui.SymbolInputPanel;

import obtator.jutils.thread.TaskQueue;

class SymbolSimulationStep implements Runnable
{

    SymbolSimulationStep( OptionTraderSymbolSwitchAction  owner,
                          Iterator                iterator, 
                          OptionDialog            dialog, 
                          SymbolInputPanel        input_panel, 
                          List                    symbol_list )
    {
        owner_ = owner;
        iterator_ = iterator;
        dialog_ = dialog;
        input_panel_ = input_panel;
        symbol_list_ = symbol_list;
    }


    public void run()
    {
        // When the iterator is exhausted, step receives a new iterator over the whole list, so the
        // symbols are gone through again from the start.
        if( !iterator_.hasNext() ) {
            OptionTraderSymbolSwitchAction.step(owner_, dialog_, 
                                            symbol_list_, 
                                            symbol_list_.iterator(), 
                                            input_panel_ );
        }
        else {
            String symbol = (String)iterator_.next();
            final boolean cnt = dialog_.isVisible();
            // The symbol has already been taken from the iterator, but a hidden dialog only logs
            // "Done" and schedules nothing, which ends the cycle.
            if( !cnt ) {
                owner_.logger().log( "Done" );
            }
            else {
                owner_.logger().log( "..." + symbol );
                input_panel_.acceptor().acceptSymbol( symbol,
                        (RowItem)null,
                        IUserInputAcceptor.SymbolInfo.NON_SPECIFIED );
                // The delay is between 2000 ms and just under 4000 ms. A random value of 0.25
                // gives 2500.
                int delay = (int)(2000 + Math.random()*2000);
                TaskQueue.schedule( delay,
                                              new SymbolStepCallback( this ));
            }
        }
    }


    /**
     * Package-private so SymbolStepCallback can read the dialog, panel, iterator and list of this
     * step.
     */
    final OptionTraderSymbolSwitchAction  owner_;

    final Iterator                iterator_;

    final OptionDialog            dialog_;

    final SymbolInputPanel        input_panel_;

    final List                    symbol_list_;


}
