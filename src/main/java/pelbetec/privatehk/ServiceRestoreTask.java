/*
 * Reconnects one data service engine on whatever thread runs it: it turns auto-reconnect on, then
 * connects, and logs the engine name and any failure.
 */
package pelbetec.privatehk;

import obtator.jutils.LogSink;

import rallero.HmdsEngine;

/**
 * Turns auto-reconnect of a disconnected data service engine back on and connects it again; a
 * failure is logged.
 */
final class ServiceRestoreTask implements Runnable
{
    ServiceRestoreTask( final LogSink log,
                        final HmdsEngine engine )
    {
        log_ = log;
        engine_ = engine;
    }

    public void run()
    {
        try {
            log_.log( "Reconnecting " + engine_.getDescriptor().getName() );
            // Auto-reconnect is set before connect, so it stays on even if connect throws.
            engine_.setAutoReconnect( true );
            engine_.connect();
        }
        catch( Exception e ) {
            log_.log( "Error: " + e.getMessage() );
        }
    }

    private final LogSink log_;
    private final HmdsEngine engine_;
}
