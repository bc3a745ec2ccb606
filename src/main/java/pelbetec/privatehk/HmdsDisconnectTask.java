/*
 * Runnable that disconnects every engine in the connection manager's HMDS group, logging each
 * engine's name before its disconnect.
 */
package pelbetec.privatehk;

import java.util.Iterator;

import jclient.ClientApp;

import rallero.HmdsEngine;

import obtator.jutils.LogSink;

final class HmdsDisconnectTask implements Runnable
{
    HmdsDisconnectTask( final ClientApp app,
                        final LogSink log )
    {
        app_ = app;
        log_ = log;
    }


    public void run()
    {
        Iterator<HmdsEngine> i = app_.getConnectionManager().getHmdsGroup().getEngines().iterator();
        while( i.hasNext() ) {
            HmdsEngine engine = i.next();
            try {
                log_.log( "Disconnecting HMDS " + engine.getDescriptor().getName() );
                engine.disconnect();
            }
            catch( Exception e ) {
                log_.log( "Error: " + e.getMessage() );
                // continue with the next engine
            }
        }
    }


    private final ClientApp app_;

    private final LogSink log_;
}
