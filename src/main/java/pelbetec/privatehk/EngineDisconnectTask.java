/*
 * Runnable that logs the engine's name and disconnects it.
 */
package pelbetec.privatehk;

import rallero.HmdsEngine;

import obtator.jutils.LogSink;

final class EngineDisconnectTask implements Runnable
{
    EngineDisconnectTask( final LogSink log,
                          final HmdsEngine engine )
    {
        log_ = log;
        engine_ = engine;
    }


    public void run()
    {
        try {
            log_.log( "Disconnecting " + engine_.getDescriptor().getName() );
            engine_.disconnect();
        }
        catch( Exception e ) {
            log_.log( "Error: " + e.getMessage() );
        }
    }


    private final LogSink log_;

    private final HmdsEngine engine_;
}
