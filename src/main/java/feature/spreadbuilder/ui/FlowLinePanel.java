/*
 * Transparent panel that stores its caption parts, value component, three colours, two flags and a
 * decoration. When selected or highlighted it paints a fill, then its children, then a bottom
 * border line. None of the panel's setters calls repaint, so callers repaint after changing state.
 * The caption label is a private JLabel until setParts replaces it.
 */
package feature.spreadbuilder.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import trader.permticket.flowline.IFlowLineOrderColumn$FlowLineDecoration;

/**
 * The cell decorator of the spread builder's rows: a column's caption beside its value, painted
 * selected or highlighted, framed in the border colour. (Not the permanent ticket's flow line.)
 */
public class FlowLinePanel extends JPanel {
    /** The border of a cell's caption part: 4 pixels left and right. */
    public static final Border CELL_BORDER = BorderFactory.createEmptyBorder(0, 4, 0, 4);

    /**
     * Until setParts runs, setTextColor colours this default label.
     */
    private JLabel label = new JLabel();
    private JPanel cell;
    private JComponent padding;
    /**
     * Null until setContent is called; it is only stored and is never added as a child here.
     */
    private Component content;
    private Color borderColor = Color.GRAY;
    /**
     * Used at full strength when highlighted; its darker() shade marks a row that is only
     * selected.
     */
    private Color highlightColor = Color.YELLOW;
    private Color textColor = Color.BLACK;
    private boolean selected;
    private boolean highlighted;
    /**
     * Starts as NONE; it is stored for callers and is not read while painting.
     */
    private IFlowLineOrderColumn$FlowLineDecoration decoration = IFlowLineOrderColumn$FlowLineDecoration.NONE;

    public FlowLinePanel() {
        // Not opaque, so the parent shows through except where paintComponent fills.
        setOpaque(false);
    }

    /** The caption label, the panel holding it and the gap after it. */
    public void setParts(JLabel label, JPanel cell, JComponent padding) {
        this.label = label;
        this.cell = cell;
        this.padding = padding;
        // The new label takes the current text colour, so a setTextColor call made before setParts
        // is not lost.
        label.setForeground(textColor);
    }

    public JLabel getLabel() { return label; }

    public JPanel getCell() { return cell; }

    public JComponent getPadding() { return padding; }

    /** The value component shown beside the caption. */
    public void setContent(Component content) { this.content = content; }

    public Component getContent() { return content; }

    public void setBorderColor(Color color) { borderColor = color; }

    public void setHighlightColor(Color color) { highlightColor = color; }

    public void setTextColor(Color color) {
        textColor = color;
        // Recolours the current label right away; a label set later gets the colour from setParts.
        label.setForeground(color);
    }

    public void setSelected(boolean selected) { this.selected = selected; }

    public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }

    public void setDecoration(IFlowLineOrderColumn$FlowLineDecoration decoration) { this.decoration = decoration; }

    public IFlowLineOrderColumn$FlowLineDecoration getDecoration() { return decoration; }

    @Override
    protected void paintComponent(Graphics g) {
        if (selected || highlighted) {
            // Highlight wins when both flags are set.
            g.setColor(highlighted ? highlightColor : highlightColor.darker());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // Runs after the fill; because the panel is not opaque, the base paints no background over
        // it.
        super.paintComponent(g);
        g.setColor(borderColor);
        // Drawn last so it lies on top: one pixel high at y = height - 1 (y = 19 for a 20-pixel
        // row), across the full width.
        g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
}
