/*
 * Checks that ChangeListenerList ignores a listener added a second time and stops telling a
 * listener once it is removed.
 */
package jutils;

import static org.junit.Assert.assertEquals;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class ChangeListenerListTest {

    /** Settings tree nodes: a listener added twice is told once; a removed one is not told. */
    @Test
    public void listenersAreToldOnce() {
        // Each slot counts the calls to one listener: index 0 for first, index 1 for second.
        int[] calls = new int[2];
        ChangeListener first = e -> calls[0]++;
        ChangeListener second = e -> calls[1]++;
        ChangeListenerList list = new ChangeListenerList();
        list.addChangeListener(first);
        list.addChangeListener(first);
        list.addChangeListener(second);
        list.fireStateChanged(new ChangeEvent(this));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);

        // One remove is enough even though first was added twice, which shows the second add
        // stored nothing.
        list.removeChangeListener(first);
        list.fireStateChanged(new ChangeEvent(this));
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
    }
}
