/*
 * Tests NavigationPanel, a title beside a "+" ExpandButton that runs the panel's action. The tests
 * cover which action a click runs, how mouse events on the panel drive the button's model and the
 * title's colour, and the button's size compared with the title. getExpandButton gives the "+"
 * button, and component 1 is taken as the title button.
 */
package veldaren.plaf.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonModel;
import javax.swing.JButton;

import org.junit.Test;

import trader.action.TradeAction;
import trader.common.tag.ActionGroup;

public class NavigationPanelTest {

    /** Attached-order toggle, spread builder buttons: "+" runs the action the panel holds at click time. */
    @Test
    public void plusRunsTheCurrentAction() {
        List<String> log = new ArrayList<>();
        // The first action comes through the constructor; setAction replaces it, and the same
        // button must then run the new one.
        NavigationPanel panel = new NavigationPanel(new TradeAction("first") {
            @Override
            public void actionPerformed(ActionEvent e) {
                log.add("first");
            }
        }, new ActionGroup("Spread"));
        ExpandButton plus = NavigationPanel.getExpandButton(panel);
        // doClick(0) clicks with no hold time, so the action runs at once.
        plus.doClick(0);
        panel.setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                log.add("second");
            }
        });
        plus.doClick(0);
        assertEquals(Arrays.asList("first", "second"), log);
    }

    /**
     * A left click anywhere on the panel runs the action through "+", which looks pressed until the
     * release; the release gives the title back the colour it had at the press. A right click, or any click on a
     * disabled panel, runs nothing.
     */
    @Test
    public void leftClickOnThePanelRunsTheAction() {
        List<String> log = new ArrayList<>();
        NavigationPanel panel = new NavigationPanel(new ActionGroup("Attach"));
        panel.setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                log.add("run");
            }
        });
        ButtonModel plus = NavigationPanel.getExpandButton(panel).getModel();
        JButton title = (JButton) panel.getComponent(1);
        // The colour is read before any press; the release must restore exactly this colour, even
        // if it changes while the button is held.
        Color atPress = title.getForeground();

        // A right-button (BUTTON3) press and release must neither press "+" nor run the action.
        mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3);
        mouse(panel, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
        assertFalse(plus.isPressed());
        assertEquals(0, log.size());

        mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1);
        // Between a left press and its release, the "+" model is both pressed and armed, so it
        // draws as pressed.
        assertTrue(plus.isPressed() && plus.isArmed());
        // Changing the colour mid-press shows that the release puts back the press-time colour
        // rather than keeping the current one.
        title.setForeground(Color.MAGENTA);
        mouse(panel, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1);
        assertFalse(plus.isPressed() || plus.isArmed());
        assertEquals(atPress, title.getForeground());
        assertEquals(Arrays.asList("run"), log);

        // Once disabled, even a left click neither presses "+" nor adds to the log.
        panel.setEnabled(false);
        mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1);
        mouse(panel, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1);
        assertFalse(plus.isPressed());
        assertEquals(1, log.size());
    }

    /** "+" is a square as high as the title, made odd so the plus sign has a middle row. */
    @Test
    public void plusIsAnOddSquareAsHighAsTheTitle() {
        NavigationPanel panel = new NavigationPanel(new ActionGroup("Attach"));
        Dimension plus = NavigationPanel.getExpandButton(panel).getPreferredSize();
        assertEquals(plus.width, plus.height);
        // An odd height such as 15 leaves row 7 as the middle, with 7 rows on each side.
        assertEquals(1, plus.height % 2);
        assertEquals(plus.height, panel.getComponent(1).getPreferredSize().height);
        // The maximum size equals the preferred size, so a layout cannot stretch the square.
        assertEquals(plus, NavigationPanel.getExpandButton(panel).getMaximumSize());
    }

    private static void mouse(Component c, int id, int button) {
        // A press or release at (2,2) with click count 1; the button argument picks left (BUTTON1)
        // or right (BUTTON3).
        c.dispatchEvent(new MouseEvent(c, id, 0L, 0, 2, 2, 1, false, button));
    }
}
