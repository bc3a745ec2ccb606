/*
 * Paints a HighlightLabel off screen into a transparent 300 by 40 image and checks, pixel by
 * pixel, where the filter match's coloured box lands and that nothing is filled when the text does
 * not match.
 */
package scanner.sidecar.vehicle;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class HighlightLabelTest {

    /**
     * Sizes the label to match the image, so that pixel (x, y) of the image is point (x, y) of the
     * label; the graphics context is disposed even if painting throws.
     */
    private static BufferedImage paint(HighlightLabel label) {
        label.setSize(300, 40);
        BufferedImage image = new BufferedImage(300, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            label.paint(g);
        } finally {
            g.dispose();
        }
        return image;
    }

    /**
     * Scanner template list filter: the first match of the filter text, in any letter case, gets a box in
     * the spec's colour from the spec's offset plus the width of the text before it, as wide as the match and as high
     * as the label; without a match nothing is filled.
     */
    @Test
    public void filterMatchIsBoxedBehindTheText() {
        HighlightLabel label = new HighlightLabel("Top Volume Gainers");
        label.setPainter(new TextSpec("VOLUME").withColor(Color.red).withSize(3));
        BufferedImage image = paint(label);

        FontMetrics metrics = label.getFontMetrics(label.getFont());
        // Example: if "Top " measures 24 px and "Volume" 45 px, start is 27 and end is 72, so red
        // must cover columns 27 through 71 from row 0 to row 39, while columns 26 and 72 stay at
        // ARGB 0, untouched transparent.
        int start = 3 + metrics.stringWidth("Top ");
        int end = start + metrics.stringWidth("Volume");
        int red = Color.red.getRGB();
        assertEquals(red, image.getRGB(start, 0));
        assertEquals(red, image.getRGB(end - 1, 39));
        assertEquals(0, image.getRGB(start - 1, 0));
        assertEquals(0, image.getRGB(end, 0));

        // "losers" does not occur in "Top Volume Gainers", so no box is drawn and the former box's
        // first pixel stays transparent.
        label.setPainter(new TextSpec("losers").withColor(Color.red));
        BufferedImage unmatched = paint(label);
        assertEquals(0, unmatched.getRGB(start, 0));
    }
}
