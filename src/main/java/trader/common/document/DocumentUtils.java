/*
 * Extends JTextField with number handling and grey overlay text: static factories pair a field or
 * document with a NumericDocument or ObservableDocument, getNumber and setNumber read and write
 * the text as numbers, and paintComponent draws the hint, leading, trailing and secondary texts
 * over the normal painting. Each text setter stores its text with an alignment and repaints, so
 * the change shows at once; getIntValue and isEmpty build on getText like the other readers.
 */
package trader.common.document;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

import obtator.trader.common.document.NumericDocument;
import obtator.trader.common.document.ObservableDocument;

import trader.common.InvalidNumberException;

/**
 * A text field that can show extra grey text inside it: a hint while it is empty, and a leading,
 * trailing or secondary text (such as a unit or a range) at the left or right edge
 * (SwingConstants.LEFT or RIGHT).
 */
public class DocumentUtils extends JTextField {
    /**
     * Null or empty means nothing is drawn; the same holds for the other three texts.
     */
    private String hintText;
    /**
     * Only SwingConstants.RIGHT moves a text to the right edge; any other value draws it at the
     * left.
     */
    private int hintAlign = SwingConstants.LEFT;
    private String leadingText;
    private int leadingAlign = SwingConstants.LEFT;
    private String trailingText;
    private int trailingAlign = SwingConstants.RIGHT;
    private String secondaryText;
    private int secondaryAlign = SwingConstants.RIGHT;
    private boolean selectAllOnFocus;
    /**
     * Defaults to 0, so setNumber writes whole numbers until it is changed.
     */
    private int precision;

    public DocumentUtils(Document document, int columns) { super(document, null, columns); }

    /** A field for whole numbers of at most maxLength digits. */
    public static DocumentUtils create(int maxLength, boolean required) {
        // maxLength doubles as the column count, so the field is about as wide as the longest
        // allowed entry.
        return new DocumentUtils(createNumericDocument(maxLength, required), maxLength);
    }

    /**
     * A field for numbers (with sign and decimal point) of at most maxLength characters.
     * guess: ComboOffsetPanel keeps a price offset here (written with String.valueOf(double), so
     * always with a '.'); ComboInputPanel keeps a whole delta, which reads a typed decimal whole.
     */
    public static DocumentUtils createField(int maxLength, boolean required) {
        // The extra check lets '.' in on top of what the numeric document itself accepts.
        return new DocumentUtils(new NumericDocument(maxLength, required, true) {
            @Override
            protected boolean acceptsChar(char ch) { return ch == '.' || super.acceptsChar(ch); }
        }, maxLength);
    }

    public static NumericDocument createNumericDocument(int maxLength, boolean required) {
        return new NumericDocument(maxLength, required);
    }

    public static ObservableDocument createTextDocument() { return new ObservableDocument(); }

    /** A document taking at most maxLength characters of any kind. */
    public static NumericDocument createLimitedDocument(int maxLength, boolean required) {
        NumericDocument d = new NumericDocument(maxLength, required);
        d.setRestricted(false);
        return d;
    }

    public boolean isEmpty() { return getText().trim().isEmpty(); }

    /**
     * Truncates toward zero: "12.9" gives 12, "-3.7" gives -3; an empty field gives 0 and bad text
     * throws as getNumber does.
     */
    public int getIntValue() { return (int) getNumber(); }

    public void setIntValue(int value) { setText(String.valueOf(value)); }

    /** Whether the whole text is selected when the field gains the focus. */
    public void setSelectAllOnFocus(boolean on) { this.selectAllOnFocus = on; }

    /** Digits shown after the decimal point when a number is set with setNumber. */
    public void setPrecision(int digits) { this.precision = digits; }

    /**
     * Locale.ROOT always writes '.' as the decimal mark, which parseDouble in getNumber reads
     * back; precision 2 turns 3.14159 into "3.14".
     */
    public void setNumber(double value) { setText(String.format(Locale.ROOT, "%." + this.precision + "f", value)); }

    @Override
    protected void processFocusEvent(java.awt.event.FocusEvent e) {
        // The normal focus handling runs first, then the selection.
        super.processFocusEvent(e);
        if (e.getID() == java.awt.event.FocusEvent.FOCUS_GAINED && this.selectAllOnFocus)
            selectAll();
    }

    /**
     * The number typed, or 0 when the field is empty.
     *
     * @throws InvalidNumberException when the text is no number
     */
    public double getNumber() {
        String t = getText().trim();
        // Blank text reads as 0, not as an error.
        if (t.isEmpty())
            return 0;
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            // Bad text leaves as InvalidNumberException carrying the trimmed text.
            throw new InvalidNumberException(t);
        }
    }

    public String getHintText() { return this.hintText; }

    public void setHintText(String text, int align) {
        this.hintText = text;
        this.hintAlign = align;
        repaint();
    }

    public String getLeadingText() { return this.leadingText; }

    public void setLeadingText(String text, int align) {
        this.leadingText = text;
        this.leadingAlign = align;
        repaint();
    }

    public String getTrailingText() { return this.trailingText; }

    public void setTrailingText(String text, int align) {
        this.trailingText = text;
        this.trailingAlign = align;
        repaint();
    }

    public String getSecondaryText() { return this.secondaryText; }

    public void setSecondaryText(String text, int align) {
        this.secondaryText = text;
        this.secondaryAlign = align;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The grey texts are drawn after the field itself so they sit on top of it.
        super.paintComponent(g);
        g.setColor(Color.GRAY);
        g.setFont(getFont());
        // The hint shows only while the document is empty; the other three always show, even over
        // typed text.
        if (getDocument().getLength() == 0)
            paintText(g, this.hintText, this.hintAlign);
        paintText(g, this.leadingText, this.leadingAlign);
        paintText(g, this.trailingText, this.trailingAlign);
        paintText(g, this.secondaryText, this.secondaryAlign);
    }

    private void paintText(Graphics g, String text, int align) {
        if (text == null || text.isEmpty())
            return;
        FontMetrics fm = g.getFontMetrics();
        Insets in = getInsets();
        // Right-aligned text ends at the inner right edge: width 100, right inset 4, text 20 wide
        // gives x 76.
        int x = align == SwingConstants.RIGHT ? getWidth() - in.right - fm.stringWidth(text) : in.left;
        // Centres the line vertically in the inner area: height 24, insets 2 and 2, font height
        // 14, ascent 11 gives baseline y = 2 + 3 + 11 = 16.
        int y = in.top + (getHeight() - in.top - in.bottom - fm.getHeight()) / 2 + fm.getAscent();
        g.drawString(text, x, y);
    }
}
