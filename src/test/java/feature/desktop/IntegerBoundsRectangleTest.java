/*
 * Checks how IntegerBoundsRectangle turns fractional bounds into pixels and how DesktopPane lays
 * out DesktopFrames when the desktop is resized. The two desktop tests start the program against a
 * StubServer and build every Swing component inside invokeAndWait on the event thread. They copy
 * results out through one-element arrays and close the server in finally even when an assertion
 * fails. Their FrameHost comes from host, a dynamic proxy that answers only getWindowSettings,
 * getHostWindow and isLayoutAllowed and returns defaults for everything else.
 */
package feature.desktop;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import org.junit.Test;

import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class IntegerBoundsRectangleTest {

    /**
     * Desktop frame layout: fractional bounds become pixels by flooring each edge, so frames laid side by
     * side share their edges without gaps; a negative size gives an empty rectangle.
     */
    @Test
    public void boundsFloorEachEdge() {
        IntegerBoundsRectangle r = new IntegerBoundsRectangle(new Rectangle(0, 0, 1, 1));
        r.setLocation(10.6, 20.2);
        r.setSize(30.7, 5.9);
        // Trace: x 10.6 floors to 10 and y 20.2 to 20. The right edge 41.3 floors to 41, giving
        // width 31. The bottom 26.1 floors to 26, giving height 6. Flooring the sizes directly
        // would give 30 and 5.
        assertEquals(new Rectangle(10, 20, 31, 6), r.getBounds());

        IntegerBoundsRectangle right = new IntegerBoundsRectangle(r);
        // Starting at r's fractional right edge 41.3, this rectangle floors to x 41, the same
        // pixel as r's right edge, so there is no gap or overlap.
        right.setLocation(10.6 + 30.7, 20.2);
        assertEquals(r.getBounds().x + r.getBounds().width, right.getBounds().x);

        // A negative width yields an all-zero rectangle regardless of the height.
        r.setSize(-1, 5);
        assertEquals(new Rectangle(), r.getBounds());
    }

    /**
     * A desktop that is not suspended lays its frames out again when it shrinks: a frame past the
     * new edge moves back towards the origin; a suspended desktop leaves it in place.
     */
    @Test
    public void shrunkDesktopMovesFramesInside() throws Exception {
        StubServer server = RunningProgram.start();
        try {
            FrameHost host = host(null);
            Rectangle[] moved = new Rectangle[2];
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < 2; i++) {
                    DesktopPane desktop = new DesktopPane(host);
                    // Pass 0 uses a desktop that is not suspended and pass 1 a suspended one, with
                    // otherwise identical setup.
                    desktop.setSuspended(i == 1);
                    desktop.setBounds(0, 0, 400, 400);
                    DesktopFrame frame = new DesktopFrame("frame", "Frame");
                    frame.setFrameBounds(new IntegerBoundsRectangle(new Rectangle(100, 100, 200, 200)));
                    desktop.add(frame);
                    desktop.relayoutAll();
                    // Shrinking to 200 by 200 leaves the frame at 100 to 300, past the new edge.
                    // The active desktop is expected to move it to 0,0 keeping size 200; the
                    // suspended one leaves it at 100,100.
                    desktop.setBounds(0, 0, 200, 200);
                    desktop.relayoutAll();
                    moved[i] = frame.getBounds();
                    desktop.shutdown(false);
                }
            });
            assertEquals(new Rectangle(0, 0, 200, 200), moved[0]);
            assertEquals(new Rectangle(100, 100, 200, 200), moved[1]);
        } finally {
            server.close();
        }
    }

    /**
     * Two frames side by side keep sharing their edge when the desktop widens: the right one stays
     * right of the left one with its full height.
     */
    @Test
    public void widenedDesktopKeepsSideBySideFrames() throws Exception {
        StubServer server = RunningProgram.start();
        try {
            Rectangle[] right = new Rectangle[1];
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                javax.swing.JRootPane root = new javax.swing.JRootPane();
                // This test gives the host a real root pane with this UI, where the shrink test
                // passes null.
                root.setUI(new veldaren.plaf.BladeRootPaneUI());
                DesktopPane desktop = new DesktopPane(host(root));
                desktop.setBounds(0, 0, 400, 400);
                DesktopFrame left = new DesktopFrame("left", "Left");
                left.setFrameBounds(new IntegerBoundsRectangle(new Rectangle(0, 0, 200, 400)));
                DesktopFrame frame = new DesktopFrame("right", "Right");
                frame.setFrameBounds(new IntegerBoundsRectangle(new Rectangle(200, 0, 200, 400)));
                desktop.add(left);
                desktop.add(frame);
                // Arranged once at 400 wide and again after widening to 800. The right frame is
                // expected to grow to 400 wide at x 400, meeting the left frame's edge, still 400
                // high.
                desktop.arrangeFrames(true, false);
                desktop.setBounds(0, 0, 800, 400);
                desktop.arrangeFrames(true, false);
                right[0] = frame.getBounds();
                desktop.shutdown(false);
            });
            assertEquals(new Rectangle(400, 0, 400, 400), right[0]);
        } finally {
            server.close();
        }
    }

    private static FrameHost host(javax.swing.JRootPane root) {
        WindowSettings settings = new WindowSettings();
        // The HostWindow proxy returns the given root pane, possibly null, for getRootPane and
        // defaultOf's value for any other method.
        jclient.HostWindow window = (jclient.HostWindow) java.lang.reflect.Proxy.newProxyInstance(IntegerBoundsRectangleTest.class.getClassLoader(),
                new Class<?>[] { jclient.HostWindow.class }, (proxy, method, args) -> method.getName().equals("getRootPane") ? root
                        : defaultOf(method.getReturnType()));
        // The FrameHost proxy hands out the one WindowSettings created above on every call,
        // returns the HostWindow proxy, and allows layout.
        return (FrameHost) java.lang.reflect.Proxy.newProxyInstance(IntegerBoundsRectangleTest.class.getClassLoader(), new Class<?>[] { FrameHost.class },
                (proxy, method, args) -> method.getName().equals("getWindowSettings") ? settings
                        : method.getName().equals("getHostWindow") ? window
                        : method.getName().equals("isLayoutAllowed") ? Boolean.TRUE : defaultOf(method.getReturnType()));
    }

    private static Object defaultOf(Class<?> type) {
        // A proxy handler returning null for a primitive return type fails on unboxing, so boolean
        // gets false and int gets zero; every other type gets null.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
    }
}
