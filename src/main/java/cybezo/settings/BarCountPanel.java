/*
 * Builds a horizontal row with a checkbox, a first label, a number field and a second label, with
 * 6-pixel struts on each side of the field, and ties the field's enabled state to the checkbox.
 * Checkbox clicks go through BarCountActionListener, which reaches the private field and listener
 * list through the static accessors and fires the Boolean change listeners. setChecked and
 * setEnabled change the same state without firing them. getBarCount reads the field's number and
 * falls back to 0.
 */
package cybezo.settings;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Callback;
import jutils.ListenerList;

import trader.common.FontUtils;
import trader.common.InvalidNumberException;
import trader.common.document.DocumentUtils;
import trader.common.tag.TagLabel;

/**
 * Panel with a checkbox that enables a bar count field.
 */
public class BarCountPanel extends JPanel
{
    public BarCountPanel()
    {
        barCountLabel1 = new TagLabel("Bar_count_label_1");
        barCountLabel2 = new TagLabel("Bar_count_label_2");
        barCountField = DocumentUtils.create(3, true);
        changeListeners = new ListenerList<>();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        enabledCheckBox.setOpaque(false);
        barCountLabel1.setOpaque(false);
        barCountLabel2.setOpaque(false);
        add(enabledCheckBox);
        add(barCountLabel1);
        add(Box.createHorizontalStrut(6));
        add(barCountField);
        add(Box.createHorizontalStrut(6));
        add(barCountLabel2);
        FontUtils.applyFieldFont(barCountField);
        getCheckBox().addActionListener(new BarCountActionListener(this));
    }

    protected JCheckBox getCheckBox()
    {
        return enabledCheckBox;
    }

    protected JTextField getBarCountField()
    {
        return barCountField;
    }

    public void addChangeListener(Callback<Boolean> callback)
    {
        changeListeners.add(callback);
    }

    public void removeChangeListener(Callback<Boolean> callback)
    {
        changeListeners.remove(callback);
    }

    @Override
    public void setEnabled(boolean flag)
    {
        // With ChartWindowConfig.checksDisabled false, the field is enabled only when flag is true
        // and the box is checked. Disabling the panel greys the field even when the box is
        // checked, and re-enabling the panel leaves an unchecked box's field disabled. The
        // checkbox and both labels follow flag directly.
        boolean checksDisabled=ChartWindowConfig.checksDisabled;
        
        enabledCheckBox.setEnabled(flag);
        DocumentUtils textField = barCountField;
        boolean temp = flag;
        if(!checksDisabled){
            if(!temp){
                temp = false;
            }else {
                
            temp = isChecked();
            }
            if(!checksDisabled){
                if(temp){
                        
                    temp = true;
                }else {
                
                temp = false;
                }
            }
        }
        textField.setEnabled(temp);
        barCountLabel1.setEnabled(flag);
        barCountLabel2.setEnabled(flag);
        super.setEnabled(flag);
    }

    /** Same as isChecked/setChecked/isPositive (the names the chart dialogs use). */
    public boolean isBarCountEnabled()
    {
        return isChecked();
    }

    public void setBarCountEnabled(boolean flag)
    {
        setChecked(flag);
    }

    public static boolean isValidBarCount(int i)
    {
        return isPositive(i);
    }

    public boolean isChecked()
    {
        return enabledCheckBox.isSelected();
    }

    public void setChecked(boolean flag)
    {
        // JCheckBox.setSelected fires no ActionEvent, so neither BarCountActionListener nor the
        // change listeners run on this programmatic change.
        enabledCheckBox.setSelected(flag);
        barCountField.setEnabled(flag);
    }

    public int getBarCount()
    {
        int i = 0;
        // A blank or unparsable entry raises InvalidNumberException, which is swallowed, so the
        // method returns 0; callers can check the result with isValidBarCount.
        try
        {
            i = (int) barCountField.getNumber();
        }
        catch(InvalidNumberException ignored) { }
        return i;
    }

    public void setBarCount(int i)
    {
        barCountField.setText(String.valueOf(i));
    }

    public static boolean isPositive(int i)
    {boolean checksDisabled=ChartWindowConfig.checksDisabled;
        
        int number = i;
        
        // Unless ChartWindowConfig.checksDisabled is set, the number is folded to 1 or 0, so the
        // low-bit test below means i > 0: 5 gives true, while 0 and -3 give false.
        if(!checksDisabled){
            if(number > 0){
            number = 1;}
            else {
            number = 0;}
        }
        
        return (number & 1) != 0;
    }

    /**
     * These static package-level accessors let BarCountActionListener reach the panel's private
     * field and listener list.
     */
    static DocumentUtils getBarCountFieldOf(BarCountPanel barCountPanel)
    {
        return barCountPanel.barCountField;
    }

    static ListenerList getChangeListenersOf(BarCountPanel barCountPanel)
    {
        return barCountPanel.changeListeners;
    }

    private final JCheckBox enabledCheckBox = new JCheckBox();
    private final JLabel barCountLabel1;
    private final JLabel barCountLabel2;
    private final DocumentUtils barCountField;
    private final ListenerList<Boolean> changeListeners;

}
