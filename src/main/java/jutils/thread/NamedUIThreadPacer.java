/*
 * Pacer whose timer is shared by every pacer created with the same name. createTimer looks the
 * name up in a static map. On the first use of a name it creates a NamedTimer and stores it, and
 * later pacers with that name reuse it.
 */
package jutils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import jutils.ArrayUtils;
import jutils.async.NamedTimer;

public class NamedUIThreadPacer extends PacerBase {
    private static Map<String, Timer> timersByName = new HashMap<>();
    private final String name;

    public static NamedUIThreadPacer create(String name, int delayMS, Runnable task) {
        return new NamedUIThreadPacer(name, task, delayMS);
    }

    private NamedUIThreadPacer(String name, Runnable task, int delayMS) {
        super(task, delayMS);
        this.name = name;
    }

    @Override
    protected Timer createTimer() {
        return getSharedTimer(this.name);
    }

    /**
     * The class lock makes lookups and inserts into the shared static map happen one at a time, so
     * two pacers asking for a new name at once get the same timer.
     */
    private static synchronized Timer getSharedTimer(String name) {
        String timerName = name;
        int _flag = Animation.guard;
        Map<String, Timer> map = NamedUIThreadPacer.timersByName;
        Object res = timerName;
        if (_flag == 0) {
            // A name that ArrayUtils.isEmpty rejects is not stored in the map. It logs a warning
            // and falls back to getDefaultTimer.
            if (ArrayUtils.isEmpty((String) res)) {
                ArrayUtils.logWarning("UIThreadNonSharedPacer name is not defined");
                return getDefaultTimer();
            }
            res = map.get(timerName);
        }
        Timer timer = (Timer) res;
        Timer res2 = timer;
        if (_flag == 0) {
            if (res2 == null) {
                timer = new NamedTimer(timerName);
                NamedUIThreadPacer.timersByName.put(timerName, timer);
            }
            res2 = timer;
        }
        return res2;
    }
}
