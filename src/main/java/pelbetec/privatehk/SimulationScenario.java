package pelbetec.privatehk;

import java.io.PrintStream;

import jclient.ClientApp;

import jfix.SampleData;

/**
 * Plays back a file of messages, one line at a time, into the application as if they came from
 * the server. The parameters are "fname=[file name];name=value;...": each name found in a line is
 * replaced by its value. One playback runs at a time; stop ends it after the current line.
 */
final class SimulationScenario implements Runnable
{
    private static SimulationScenario current;

    private final String[] lines_;
    private final PrintStream console_;
    private volatile boolean stopped_;

    private SimulationScenario( String[] lines, PrintStream console )
    {
        lines_ = lines;
        console_ = console;
    }

    static synchronized void start( String params, PrintStream console )
    {
        String fileName = null;
        String contents;
        String[][] replacements = new String[0][];
        for( String pair : ( params == null ? "" : params ).split( ";" ) ) {
            int eq = pair.indexOf( '=' );
            if( eq <= 0 ) {
                continue;
            }
            String name = pair.substring( 0, eq ).trim();
            String value = pair.substring( eq + 1 ).trim();
            if( name.equals( "fname" ) ) {
                fileName = value;
            }
            else {
                String[][] more = new String[replacements.length + 1][];
                System.arraycopy( replacements, 0, more, 0, replacements.length );
                more[replacements.length] = new String[] { name, value };
                replacements = more;
            }
        }
        contents = SimulationMgr.loadFileContents( fileName );
        if( contents == null ) {
            console.print( "Can not read file: " + fileName );
            return;
        }
        for( String[] r : replacements ) {
            contents = contents.replace( r[0], r[1] );
        }
        stop();
        current = new SimulationScenario( contents.split( "\\r?\\n" ), console );
        new Thread( current, "SimulationScenario" ).start();
    }

    /** Plays back the one line, as a line of a file is played back. */
    static synchronized void startLine( String line, PrintStream console )
    {
        stop();
        current = new SimulationScenario( new String[] { line == null ? "" : line }, console );
        new Thread( current, "SimulationScenario" ).start();
    }

    static synchronized void stop()
    {
        if( current != null ) {
            current.stopped_ = true;
            current = null;
        }
    }

    public void run()
    {
        int played = 0;
        for( String line : lines_ ) {
            if( stopped_ ) {
                break;
            }
            if( line.trim().isEmpty() ) {
                continue;
            }
            ClientApp.getInstance().processMessage( new SampleData( line ) );
            played++;
        }
        console_.print( "Played back " + played + " lines" );
    }
}
