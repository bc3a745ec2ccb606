/*
 * Checks that a link pane from HtmlPaneFactory still calls its listener when its text has been
 * replaced by toHtml output.
 */
package veldaren.html;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

import org.junit.Test;

public class HtmlPaneFactoryTest {

    /** A click on the text of a link pane whose text was put in with toHtml still reaches the listener (AlgoConditionsPanel's Hide/Show unused conditions link). */
    @Test
    public void swappedTextStaysALink() throws Exception {
        int[] clicks = new int[1];
        JTextPane pane = HtmlPaneFactory.instance().createPane("Hide", e -> clicks[0]++);
        pane.setText(HtmlPaneFactory.toHtml("Show unused"));
        pane.setSize(300, 40);
        // The offset of "unused" in the plain document text is turned into view bounds with
        // modelToView2D; the pane is sized first so there is a layout to measure.
        int at = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf("unused");
        Rectangle r = pane.modelToView2D(at).getBounds();
        // One left click 2 px into that text, at its vertical middle, must give exactly one
        // callback.
        pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0L, InputEvent.BUTTON1_DOWN_MASK,
                r.x + 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(1, clicks[0]);
    }
}
