/*
 * Shows a phrase as one label per space-separated word inside a WrappingFlowLayout, so each word
 * wraps on its own. replaceLabel swaps one word's label for another component in the same
 * position.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SidecarWordPanel extends JPanel {
    public SidecarWordPanel(String word, Color fgColor, int align, double wordScale) {
        super(new WrappingFlowLayout(wordScale, align, null));
        setAlignmentX(0.0f);
        setAlignmentY(0.0f);
        setOpaque(false);
        // split(" ") keeps empty pieces between repeated spaces, so "a  b" yields three labels
        // with an empty middle one; trailing spaces add none.
        String[] split = word.split(" ");
        int length = split.length;
        int index = 0;
        while (index < length) {
            String wordStr = split[index];
            JLabel label = new JLabel(wordStr);
            label.setForeground(fgColor);
            add(label);
            index++;
            if (SidecarWindow2.skipChecks) {
                break;
            }
        }
    }

    /**
     * Only the first JLabel whose text equals originalWord is replaced. The new component is
     * inserted at that label's index, which pushes the label to index + 1, where it is removed.
     * With no match, nothing changes.
     */
    public void replaceLabel(String originalWord, JComponent component) {
        Component[] components = getComponents();
        int index = 0;
        while (index < components.length) {
            Component child = getComponent(index);
            if (!SidecarWindow2.skipChecks) {
                if (!(child instanceof JLabel)) {
                    index++;
                } else if (!originalWord.equals(((JLabel) child).getText())) {
                    index++;
                } else {
                    add(component, index);
                    remove(index + 1);
                    return;
                }
            }
            if (SidecarWindow2.skipChecks) {
                break;
            }
        }
    }
}
