package pelbetec.privatehk;

import jclient.ClientApp;

import obtator.jutils.LogSink;

final class CcpDisconnectTask implements Runnable
{
    CcpDisconnectTask( final LogSink log,
                       final ClientApp app )
    {
        log_ = log;
        app_ = app;
    }


    /**
     * Logs first, so the message appears even if the disconnect call throws.
     */
    public void run()
    {
        log_.log( "Disconnecting CCP" );
        app_.ccp().connection().disconnect();
    }


    private final LogSink log_;
    private final ClientApp app_;
}
