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
        // guess: the simulated drop is a broken socket, so the session reconnects as after a real one
        app_.getConnection().getTransport().disconnect( obtator.jconnection.DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET );
    }


    private final LogSink log_;
    private final ClientApp app_;
}
