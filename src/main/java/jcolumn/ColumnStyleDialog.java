/*
 * Edits one column's custom text and background colors, its dynamic-color flag and its alignment.
 * open chooses a JDialog or JFrame owner, and init, called by each constructor, builds the panels,
 * loads the column's current values and shows the dialog. The read-only sample field is the
 * working copy of both colors. The static entry points used by the helper action and listener
 * classes lead to onFg, onBg, onDef and setFieldsEnabled, which change only that field or the
 * enabled states. Edits reach the column only in onOk, which finishes by calling onCustomPanelOK.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.configure.data_holders.layout.ColorChooser;

import ji18n.Language;

import com.ib.chart.settings.gui.ComponentPanel;

import jutils.OkCancelDialog;

import trader.action.Action2;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.tag.LocalizedCheckBox;

/**
 *
 * The dialog for changing column text/background color and alignment
 *
 */
public class ColumnStyleDialog extends OkCancelDialog
{
    /**
     * Non-editable preview whose foreground and background hold the colors being edited; onOk
     * reads them back.
     */
    private final JTextField sampleField = new JTextField(Language.get("Sample_text"));
    /**
     * Actions for picking the text and background colors and for restoring the defaults;
     * setFieldsEnabled enables or disables all three together.
     */
    private final Action2 textAction = new ForegroundColorAction( this, Language.get("Text") + "...");
    private final Action2 backgroundAction = new BackgroundColorAction( this, Language.get("Background") + "...");
    private final Action2 tagAction = new DefaultColorsAction( this, LabelKeys.DEFAULTS.getText());

    private final JRadioButton leftButton = new JRadioButton(Language.get("Left"));
    private final JRadioButton middleButton = new JRadioButton(Language.get("Middle"));
    private final JRadioButton rightButton = new JRadioButton(Language.get("Right"));

    /**
     * Shown only for a DynamicColorColumn when colors may be changed; while it is selected the
     * color controls are disabled.
     */
    private final JCheckBox dynamicColorsBox = new LocalizedCheckBox(
            "Use_Dynamic_Colors");

    /**
     * Defaults from the caller; onOk treats a sample color that is this very object as meaning no
     * custom color.
     */
    private Color defaultForeground;
    private Color defaultBackground;
    private Column column;

    /**
     * Only DynamicColorColumn columns have the dynamic-colors flag that this dialog reads and
     * writes.
     */
    private boolean isExtendedColumn()
    {
        return column instanceof DynamicColorColumn;
    }
    

    private boolean isDynamicColorsEnabled()
    {
        return isExtendedColumn() &&( ( (DynamicColorColumn) column).isDynamicColorsEnabled() );
    }

    /**
     * Uses the parent's window as owner; a window that is neither a JDialog nor a JFrame, or no
     * window at all, is logged and a null JDialog owner is used.
     */
    public static ColumnStyleDialog open(Component parent, Color defaultFg,
            Color defaultBgr,  Column column, boolean canChangeColors )
    {
        ColumnStyleDialog result;
        Window w = SwingUtilities.getWindowAncestor(parent);
        if (w instanceof JDialog)
        {
            result = new ColumnStyleDialog((JDialog) w, defaultFg,
                    defaultBgr, column, canChangeColors );
        }
        else if( w instanceof JFrame)
        {
            result = new ColumnStyleDialog((JFrame) w, defaultFg,
                    defaultBgr, column, canChangeColors );
        }
        else
        {
            jutils.ArrayUtils.logError( "Can't recognize the parent ["+w+"]");
            result = new ColumnStyleDialog( (JDialog)null, defaultFg,
                    defaultBgr, column, canChangeColors);
        }
        return result;
    }

    private ColumnStyleDialog(JDialog d, Color defaultFg,
            Color defaultBgr,  Column column, boolean canChangeColors )
    {
        super(d);
        init(defaultFg, defaultBgr, column, canChangeColors );
    }

    private ColumnStyleDialog(JFrame f, Color defaultFg,
            Color defaultBgr, Column column, boolean canChangeColors )
    {
        super(f);
        init(defaultFg, defaultBgr, column, canChangeColors);
    }

    /**
     * Stores the arguments before building the panels, since the sample, radio buttons and
     * checkbox are filled from them, then packs and shows the dialog.
     */
    private void init(Color defaultFg,
             Color defaultBgr, Column column, boolean canChangeColors )
    {
        this.column = column;
        defaultForeground = defaultFg;
        defaultBackground = defaultBgr;

        ButtonGroup group = new ButtonGroup();
        group.add(leftButton);
        group.add(middleButton);
        group.add(rightButton);

        // A null custom color means the column uses the default, so the sample shows the default
        // instead.
        sampleField.setForeground( (column.getCustomForeground() == null) ?
                defaultForeground : column.getCustomForeground());
        sampleField.setBackground( (column.getCustomBackground() == null) ? defaultBackground :
                column.getCustomBackground());
        sampleField.setEditable(false);
        sampleField.setFocusable(false);

        // Any alignment other than LEFT or CENTER selects the Right button.
        if ( (column.getAlignment() == SwingConstants.LEFT))
            leftButton.setSelected(true);
        else if ( (column.getAlignment() == SwingConstants.CENTER))
            middleButton.setSelected(true);
        else
            rightButton.setSelected(true);

        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));

        // Columns without color settings get only the alignment panel, and onOk leaves their
        // colors untouched.
        if (column.hasColorSettings() )
        {
            ComponentPanel c1 = new ComponentPanel();
            c1.setLayout(new BoxLayout(c1, BoxLayout.LINE_AXIS));
            c1.add(FontUtils.createGap());
            c1.add(sampleField);
            c1.add(FontUtils.createGap());
            c1.add(textAction.createButton());
            c1.add(FontUtils.createGap());
            c1.add(backgroundAction.createButton());
            c1.add(FontUtils.createGap());
            c1.add(tagAction.createButton());
            c1.add(FontUtils.createGap());
            FontUtils.applyFont( c1);
            c1.fixSize();

            {
                ComponentPanel c = new ComponentPanel();
                // c and panel refer to the same bordered Colors panel.
                ComponentPanel panel = c;
                c.setLayout(new BoxLayout(c, BoxLayout.PAGE_AXIS));
                c.setBorder(FontUtils.createBorder( "Colors" ) );
                // Both branches add the color row; canChangeColors only adds the dynamic-colors
                // row above it for a DynamicColorColumn.
                if( canChangeColors )
                {
                    if (isExtendedColumn() )
                    {
                        ComponentPanel pp = new ComponentPanel();
                        pp.setLayout(new BoxLayout(pp, BoxLayout.LINE_AXIS));
                        pp.add(FontUtils.createGap());
                        pp.add(dynamicColorsBox);
                        pp.add(Box.createHorizontalGlue());
                        dynamicColorsBox.addActionListener(new DynamicColorsListener(this));
                        
                        // The box gets the inverse of the column's dynamic-colors flag and onOk
                        // writes back the inverse of the box, so an untouched dialog keeps the
                        // flag as it was.
                        dynamicColorsBox.setSelected( !isDynamicColorsEnabled() );
                        // Applies the initial box state to the color controls before any user
                        // action.
                        setFieldsEnabled();
                        panel.add(pp);
                        
                        panel.add(FontUtils.createGap());
                    }
                    panel.add(c1);
                    panel.add(FontUtils.createGap());
                    p.add(panel);
                }
                else
                {
                    panel.add(c1);
                    panel.add(FontUtils.createGap());
                    p.add(panel);
                }
            }
        }

        ComponentPanel c2 = new ComponentPanel();
        c2.setLayout(new BoxLayout(c2, BoxLayout.LINE_AXIS));
        c2.setBorder(FontUtils.createBorder( "Alignment" ) );

        c2.add(FontUtils.createGap());
        c2.add(leftButton);
        c2.add(FontUtils.createGap());
        c2.add(middleButton);
        c2.add(FontUtils.createGap());
        c2.add(rightButton);
        c2.add(Box.createHorizontalGlue());
        FontUtils.applyFont(p);

        p.add(c2);

        // The column may wrap the panel in its own component before it becomes the dialog content.
        setContent( (JComponent) column.wrapCustomPanel( p ) );

        pack();

        showDialog();

        setTitle(Language.get("Column") + " - " +
                 column.getHeaderText());
    }

    private void setFieldsEnabled()
    {
        // Color controls are enabled exactly when the dynamic-colors box is unselected.
        boolean enabled = ! dynamicColorsBox.isSelected();
        
        sampleField.setEnabled(enabled);
        textAction.setEnabled(enabled);
        backgroundAction.setEnabled(enabled);
        tagAction.setEnabled(enabled);
    }

    private void onFg()
    {
        // A null result from the chooser leaves the sample color as it was.
        Color c = ColorChooser.choose(this, sampleField.getForeground());
        if (c == null)
            return;
        sampleField.setForeground(c);
    }

    private void onBg()
    {
        Color c = ColorChooser.choose(this, sampleField.getBackground());
        if (c == null)
            return;
        sampleField.setBackground(c);
    }

    /**
     * Restores the caller's default objects themselves, which makes onOk store null for both
     * colors.
     */
    private void onDef()
    {
        sampleField.setForeground( defaultForeground );
        sampleField.setBackground( defaultBackground );
    }

    @Override
    public boolean onOk()
    {
        if (column.hasColorSettings() )
        {
            Color foreground = sampleField.getForeground();
            // Identity comparison: only the default object itself maps to null, so a chosen color
            // equal in value to the default is still stored as custom.
            column.setCustomForeground((foreground == defaultForeground) ?
                                   null : foreground);
            Color bgr = sampleField.getBackground();
            column.setCustomBackground((bgr == defaultBackground) ? null : bgr);
        }
        if(isExtendedColumn() )
        {
            DynamicColorColumn ec = (DynamicColorColumn) column;
            // Stores the inverse of the box, matching how init filled it.
            ec.setDynamicColorsEnabled( ! dynamicColorsBox.isSelected() );
        }
        // 2, 0 and 4 are the values of SwingConstants LEFT, CENTER and RIGHT.
        if (leftButton.isSelected())
            column.setAlignment(2);
        else
        {
            if (middleButton.isSelected())
                column.setAlignment(0);
            else
                column.setAlignment(4);
        }
        // Called only after the colors, dynamic flag and alignment have all been written to the
        // column.
        column.onCustomPanelOK();
        return true;
    }

    // Entry points for the helper action and listener classes
    static void chooseForeground(ColumnStyleDialog dialog)
    {
        dialog.onFg();
    }

    static void chooseBackground(ColumnStyleDialog dialog)
    {
        dialog.onBg();
    }

    static void resetColors(ColumnStyleDialog dialog)
    {
        dialog.onDef();
    }

    static void refreshEnabled(ColumnStyleDialog dialog)
    {
        dialog.setFieldsEnabled();
    }
}
