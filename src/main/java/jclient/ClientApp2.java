/*
 * Keeps one static list of the application's frames and gives each registered frame the main
 * frame's icons. The main frame is looked up through ClientApp.getMainFrame() on every call, so a
 * frame registered before the main frame exists gets no icons. initFrame, registerFrame and
 * register all go through the same path. disposeAll disposes every listed frame and then empties
 * the list.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import veldaren.plaf.JtsFrame;

/**
 * The frames of the application: the main frame and every frame registered with it, which share
 * its icon and close with it.
 */
public class ClientApp2 extends JtsFrame {

    /**
     * Copy-on-write, so the loop in disposeAll walks a snapshot and frames added from other
     * threads meanwhile cause no ConcurrentModificationException.
     */
    private static final List<JFrame> s_frames = new CopyOnWriteArrayList<JFrame>();

    private boolean m_pinned;
    private boolean m_pendingRestore;

    /** Closing the frame only hides it; the application decides when it goes away. */
    public ClientApp2(String title) {
        super(title);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /** A pinned frame stays up while the application starts (the start waits for it). */
    public boolean isPinned() {
        return m_pinned;
    }

    public void setPinned(boolean pinned) {
        m_pinned = pinned;
    }

    /** The frame is to be restored from the saved window layout and has not been yet. */
    public boolean isPendingRestore() {
        return m_pendingRestore;
    }

    public void setPendingRestore(boolean pending) {
        m_pendingRestore = pending;
    }

    public static MainFrame getMainFrame() {
        return ClientApp.getMainFrame();
    }

    public static MainFrame getMainWindow() {
        return ClientApp.getMainFrame();
    }

    /** Gives the frame the main frame's icon and keeps it among the application's frames. */
    public static void initFrame(JFrame frame) {
        MainFrame main = getMainFrame();
        // The main frame is skipped so it never copies its own icons onto itself.
        if (main != null && frame != main) {
            frame.setIconImages(main.getIconImages());
        }
        // A frame registered twice, say through register and then registerFrame, is listed only
        // once, so disposeAll disposes it once.
        if (!s_frames.contains(frame)) {
            s_frames.add(frame);
        }
    }

    /** Gives a window (a dialog or frame) its own icon. */
    public static void setFrameIcon(java.awt.Window window, trader.common.ButtonConfig icon) {
        window.setIconImage(icon.getImage());
    }

    public static void registerFrame(JFrame frame) {
        initFrame(frame);
    }

    public static void register(JFrame frame) {
        initFrame(frame);
    }

    /** Closes every registered frame. */
    public static void disposeAll() {
        for (JFrame frame : s_frames) {
            frame.dispose();
        }
        // Cleared after the loop so later registrations start from an empty list.
        s_frames.clear();
    }
}
