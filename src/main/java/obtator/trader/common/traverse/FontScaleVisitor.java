/*
 * Visits Swing components and sets each font to the size a FontSizeProvider gives. visit lets
 * FontSizeAware components take the size themselves. Every other component goes to applyFontSize,
 * which builds a font of the same style at the new size and then has refreshComponent resize panel
 * borders and re-lay out combo boxes. When NO_SIZE is asked for, the size comes from a
 * per-component provider answer or else from the UIManager defaults. Every method reads the shared
 * TraversalState.passCount and branches on it, and applyFontSize bumps it while DebugFlags.enabled
 * is set.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.table.JTableHeader;

import obtator.jutils.DebugFlags;

public class FontScaleVisitor implements ComponentVisitor {
    /**
     * When passed as a size, NO_SIZE makes applyFontSize look the size up per component. When it
     * comes back from a lookup, it means no size was found, and the font is left as it is.
     */
    public static final int NO_SIZE = -1;
    /**
     * visit calls this provider for every component, so it must be set.
     */
    private final FontSizeProvider provider;

    public FontScaleVisitor(FontSizeProvider provider) {
        this.provider = provider;
    }

    @Override
    public void visit(Component comp) {
        // With passCount 0, a FontSizeAware component gets setFontSize and returns early, skipping
        // applyFontSize. Any other component, or every component when passCount is nonzero, goes
        // through applyFontSize at the provider's size.
        int passCount = TraversalState.passCount;
        Component temp = comp;
        if (passCount == 0) {
            if (temp instanceof FontSizeAware) {
                final FontSizeAware aware = (FontSizeAware) comp;
                aware.setFontSize(this.provider.getFontSize());
                if (passCount == 0) return;
                DebugFlags.enabled = !DebugFlags.enabled;
            }
            temp = comp;
        }

        FontScaleVisitor.applyFontSize(temp, this.provider.getFontSize(), this.provider);
    }

    /**
     * Nothing happens after a component is visited; all changes are made in visit.
     */
    @Override
    public void afterVisit(Component comp) {
    }

    /**
     * Example: a bold 12 pt label asked for 14 becomes bold 14 pt. Asked for NO_SIZE with no
     * provider override, it takes the size of the UIManager "Label.font".
     */
    public static void applyFontSize(Component comp, int size, FontSizeProvider provider) {
        int passCount = TraversalState.passCount;

        Font fold = comp.getFont();
        int sizeOld = fold.getSize();

        // With passCount 0, a component that already has the requested size is skipped entirely,
        // including refreshComponent.
        if (passCount != 0 || sizeOld != size) {
            // With passCount 0, this tests whether size is NO_SIZE. With passCount nonzero, it
            // tests whether the font already has size, and either way size is used.
            int compared = (passCount == 0) ? size : sizeOld;
            int reference = (passCount == 0) ? NO_SIZE : size;
            int sizeNew;
            if (compared == reference) {
                if (passCount == 0) {
                    // NO_SIZE asks the provider first, then falls back to the look-and-feel default
                    if (provider == null)
                        sizeNew = NO_SIZE;
                    else
                        sizeNew = provider.getComponentFontSize(comp);
                    if (sizeNew == NO_SIZE)
                        sizeNew = lookupDefaultSize(comp);
                }
                else {
                    provider.getComponentFontSize(comp);
                    sizeNew = size;
                }
            }
            else {
                sizeNew = size;
            }
            // NO_SIZE at this point means neither the provider nor UIManager gave a size. The font
            // is kept, but refreshComponent still runs.
            if (sizeNew != NO_SIZE) {
                // deriveFont keeps the family and style and changes only the point size.
                Font fnew = fold.deriveFont(fold.getStyle(), sizeNew);
                comp.setFont(fnew);
            }

            refreshComponent(comp, size);
        }

        // The counter is set to the value read on entry plus one.
        if (DebugFlags.enabled)
            TraversalState.passCount = passCount + 1;
    }

    /**
     * With passCount 0: a JPanel has only its border resized, and only when that border is a
     * ScalableBorder, then the method returns. A JComboBox is refreshed only when its UI is a
     * BasicComboBoxUI. Every other component is left alone.
     */
    private static void refreshComponent(Component comp, int size) {
        boolean b;
        int passCount = TraversalState.passCount;

        if (passCount != 0)
            b = comp instanceof JPanel;
        else {
            b = (comp instanceof JPanel);
            if (b) {
                final JPanel panel = (JPanel) comp;

                Border border = panel.getBorder();
                if (passCount == 0) {
                    if (border instanceof ScalableBorder) {
                        ((ScalableBorder) panel.getBorder()).setFontSize(size);
                    }
                }
                else {
                    ((ScalableBorder) border).setFontSize(size);
                }
                if (passCount == 0) return;
            }

            b = comp instanceof JComboBox;
        }
        if (passCount == 0) {
            if (!b) return;
            b = ((JComboBox) comp).getUI() instanceof BasicComboBoxUI;
        }
        if (b) {
            final JComboBox comboBox = (JComboBox) comp;

            // resetting the prototype forces the combo box to recompute its size
            Object prototypeDisplayValue = comboBox.getPrototypeDisplayValue();
            // The temporary value always differs from the current one ("" when it is null, null
            // otherwise), so restoring the original in the next call is a real change.
            Object s = (prototypeDisplayValue == null) ? "" : null;
            comboBox.setPrototypeDisplayValue(s);
            comboBox.setPrototypeDisplayValue(prototypeDisplayValue);
        }
    }

    /**
     * Returns the size of the UIManager default font for the first Swing type that comp matches,
     * for example "Button.font" for a JButton. Returns NO_SIZE when comp matches none of them.
     * applyFontSize calls this only on its passCount-0 path.
     */
    private static int lookupDefaultSize(Component comp) {
        int size = NO_SIZE;

        int passCount = TraversalState.passCount;

        boolean target;
        // The test order decides which key a subclass gets. JPasswordField and JFormattedTextField
        // are tested before JTextField, and JCheckBox and JRadioButton before JToggleButton.
        if (passCount != 0)
            target = comp instanceof JButton;
        else {
            target = comp instanceof JButton;
            if (target) {
                size = UIManager.getFont("Button.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JCheckBox;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("CheckBox.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JComboBox;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("ComboBox.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JEditorPane;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("EditorPane.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JFormattedTextField;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("FormattedTextField.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JLabel;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("Label.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JList;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("List.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JPanel;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("Panel.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JPasswordField;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("PasswordField.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JRadioButton;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("RadioButton.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JSpinner;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("Spinner.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTabbedPane;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("TabbedPane.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTable;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("Table.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTableHeader;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("TableHeader.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTextArea;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("TextArea.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTextField;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("TextField.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTextPane;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("TextPane.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JToggleButton;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("ToggleButton.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JToolBar;
        }

        if (passCount == 0) {
            if (target) {
                size = UIManager.getFont("ToolBar.font").getSize();
                if (passCount == 0) return size;
            }
            target = comp instanceof JTree;
        }
        // With passCount nonzero, only the JButton test has run, and the method returns 1 or 0
        // rather than a size.
        if (passCount != 0) {
            return target ? 1 : 0;
        }
        else if (target) {
            size = UIManager.getFont("Tree.font").getSize();
        }
        return size;
    }
}
