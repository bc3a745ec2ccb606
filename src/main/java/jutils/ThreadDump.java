/*
 * Takes a snapshot of a thread's name, group name, run state and stack trace along with the CPU
 * baseline. describe labels the thread by these values instead of its id.
 */
package jutils;

/**
 * Wrapper for thread state
 */
public class ThreadDump extends ThreadCpuTimer {
    private final String _threadName;
    private final String _groupName;
    private final Thread.State _runState;
    private final StackTraceElement[] _stack;

    ThreadDump( ThreadGroup group, Thread thread){
        super( group, thread);
        _stack = thread.getStackTrace();
        // group must be non-null, because its name is read here.
        _groupName = group.getName();
        _threadName = thread.getName();
        _runState = thread.getState();
    }

    @Override
	String describe( boolean includeUsage, long cycleMs, long width) {
        StringBuilder sb = new StringBuilder( _threadName);
        sb.append(" [").append( _groupName).append("] ").append( _runState).append(" : ");
        // Without usage, the text ends after the state with no trailing newline.
        if( includeUsage) {
            int currentLength = sb.length();
            while( currentLength < width) {
                sb.append( " ");
                currentLength++;
            }
            double percentCpu = appendUsage( cycleMs, sb);
            // appendUsage returns a value on a 0 to 100 scale, so this threshold means 10 percent
            // of the period. Threads below it only get a newline.
            if( percentCpu >= 10 && _stack != null) {
                // busy threads also list their stack, one frame per line
                sb.append( "\n");
                for( StackTraceElement element : _stack) {
                    sb.append( "\t").append( element.toString()).append( "\n");
                }
            } else {
                sb.append( "\n");
            }
        }
        return sb.toString();
    }
}
