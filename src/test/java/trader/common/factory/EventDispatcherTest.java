/*
 * Checks EventDispatcher. Listeners added with addListener run during runAll, while one added with
 * addDispatched runs later on the event thread. For that reason each runAll is followed by an
 * empty invokeAndWait before the log is read. Each add returns a DialogCallback whose destroy
 * stops that listener.
 */
package trader.common.factory;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import obtator.trader.common.DialogCallback;

public class EventDispatcherTest {

    /**
     * Option chain and page locator events: every listener runs, in order, even when one removes
     * itself meanwhile; a destroyed handle stops its listener; a dispatched one runs on the event thread.
     */
    @Test
    public void listenersRunUntilTheirHandleIsDestroyed() throws Exception {
        EventDispatcher events = new EventDispatcher();
        StringBuffer log = new StringBuffer();
        // A one-element array lets the lambda reach its own handle, which is stored only after
        // addListener returns.
        DialogCallback[] first = new DialogCallback[1];
        first[0] = events.addListener(() -> {
            log.append("a");
            first[0].destroy();
        });
        DialogCallback second = events.addListener(() -> log.append("b"));
        events.addDispatched(() -> log.append(SwingUtilities.isEventDispatchThread() ? "c" : "off EDT"));

        events.runAll();
        SwingUtilities.invokeAndWait(() -> { });
        // "a" then "b" show that the first listener removing itself did not skip the next one; "c"
        // comes last, once the event queue has drained.
        assertEquals("abc", log.toString());

        second.destroy();
        events.runAll();
        SwingUtilities.invokeAndWait(() -> { });
        // Only "c" is added: the first listener removed itself and the second was destroyed.
        assertEquals("abcc", log.toString());
    }
}
