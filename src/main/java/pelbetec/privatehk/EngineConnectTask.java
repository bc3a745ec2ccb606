/*
 * Runnable that logs the engine's descriptor name and then connects the engine. Exceptions thrown
 * by connect are not caught here.
 */
package pelbetec.privatehk;

import rallero.HmdsEngine;

import obtator.jutils.LogSink;

final class EngineConnectTask implements Runnable
{
    EngineConnectTask( final LogSink log,
                       HmdsEngine engine )
    {
        log_ = log;
        engine_ = engine;
    }


    public void run()
    {
        log_.log( "Connecting " + engine_.getDescriptor().getName() );
        engine_.connect();
    }


    private final LogSink log_;

    private final HmdsEngine engine_;
}
