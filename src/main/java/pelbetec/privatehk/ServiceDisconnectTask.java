/*
 * Disconnects one data service engine on whatever thread runs it, logging the engine's name first
 * and any failure afterwards.
 */
package pelbetec.privatehk;

import obtator.jutils.LogSink;

import rallero.HmdsEngine;

/**
 * Disconnects one data service engine; a failure is logged.
 */
final class ServiceDisconnectTask implements Runnable
{
    ServiceDisconnectTask( final LogSink log,
                           final HmdsEngine engine )
    {
        log_ = log;
        engine_ = engine;
    }

    public void run()
    {
        try {
            // The name lookup is inside the try, so a failure while reading the descriptor is
            // logged like a failed disconnect.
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
