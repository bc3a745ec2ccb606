/*
 * Checks FontUtils.bindSeparator, which ties a popup separator's visibility to the items bound to
 * it: the separator shows while at least one bound item shows. Visibility changes reach the
 * separator through events on the event thread, so each check first calls flush to let them run.
 */
package trader.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FontUtilsBindSeparatorTest {

    /** Lets the event thread deliver the shown/hidden events posted so far. */
    private static void flush() throws Exception {
        // An empty task passed to invokeAndWait returns only after every event queued before it
        // has been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Ticker popup menu: jclient/popup/TickerPopupMenu binds one separator to
     * the "show underlying" item and to the "make permanent" item, then hides the latter until a
     * selection needs it; the separator must stay while the "show underlying" item shows.
     */
    @Test
    public void separatorShowsWhileAnyBoundItemShows() throws Exception {
        JPopupMenu menu = new JPopupMenu();
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        menu.add(separator);
        JMenuItem showUnderlying = new JMenuItem("Show underlying");
        menu.add(showUnderlying);
        FontUtils.bindSeparator(showUnderlying, separator);
        JMenuItem makePermanent = new JMenuItem("Make permanent");
        menu.add(makePermanent);
        FontUtils.bindSeparator(makePermanent, separator);
        // Hiding one of two bound items keeps the separator visible, because the other still
        // shows.
        makePermanent.setVisible(false);
        flush();
        assertTrue(separator.isVisible());

        showUnderlying.setVisible(false);
        flush();
        // With both bound items hidden, the separator hides too.
        assertFalse(separator.isVisible());

        makePermanent.setVisible(true);
        flush();
        // Showing either item again brings the separator back.
        assertTrue(separator.isVisible());
    }

    /**
     * TickerPopupMenu binds the "show underlying" item even when its factory gave none (it adds the
     * item only when it is not null, but binds it either way).
     */
    @Test
    public void nullItemBindsNothing() throws Exception {
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        // A null item is accepted and ignored, so the separator ends up bound to makePermanent
        // alone.
        FontUtils.bindSeparator(null, separator);
        JMenuItem makePermanent = new JMenuItem("Make permanent");
        FontUtils.bindSeparator(makePermanent, separator);
        // Before any change, the separator keeps its default visibility.
        assertTrue(separator.isVisible());
        makePermanent.setVisible(false);
        flush();
        // Hiding the only real item hides the separator, so the null bind left nothing that counts
        // as showing.
        assertFalse(separator.isVisible());
    }
}
