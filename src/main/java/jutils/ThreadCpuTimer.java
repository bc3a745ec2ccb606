/*
 * Takes a baseline of a thread's CPU time in nanoseconds from the thread MX bean at construction.
 * recordElapsed then replaces that baseline with the time used since. describe prints the thread
 * id and, when usage is requested, pads the text to the given width and appends the CPU share of a
 * period.
 */
package jutils;

import java.lang.management.ManagementFactory;

/**
 * Measures the CPU time used by a thread, using the platform thread MX bean
 */
public class ThreadCpuTimer {
    private long _cpuTime;
    private final long _id;

    long getCpuTime() {
        return _cpuTime;
    }
    
    ThreadCpuTimer( ThreadGroup group, Thread thread){
        _id = thread.getId();
        _cpuTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(_id);
    }

    void recordElapsed() {
        long cpuTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(_id);
        // The bean returns -1 when the thread is no longer alive or CPU timing is unavailable, and
        // elapsed time is then reported as 0.
        if( cpuTime == -1) {
            _cpuTime = 0;
        } else {
            // Call this once: after it runs, the field holds a difference rather than a baseline.
            _cpuTime = cpuTime - _cpuTime;
        }
    }

    String describe( boolean includeUsage, long periodMs, long width){
        StringBuilder sb = new StringBuilder().append(_id);
        if( !includeUsage) {
            return sb.toString();
        }
        int length = sb.length();
        while( length < width) {
            sb.append( " ");
            length++;
        }
        appendUsage( periodMs, sb);
        return sb.toString();
    }

    protected double appendUsage(long cycleMs, StringBuilder sb) {
        long cycleTimeNs = cycleMs * 1000000;
        // Example: 50 ms of CPU in a 200 ms period gives 50,000,000 / 200,000,000 ns, so the
        // result is 25.0. A zero period yields 0 instead of dividing by zero.
        double percentCpu = cycleTimeNs == 0 ? 0 : 100.0 * getCpuTime() / cycleTimeNs;
        sb.append( ArrayUtils.formatPercent( percentCpu / 100));
        sb.append( " Used ");
        sb.append( getCpuTime() / 1000000);
        sb.append( " During ").append( cycleMs).append( " ms");
        return percentCpu;
    }
}
