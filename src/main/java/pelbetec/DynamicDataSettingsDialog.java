/*
 * OK/Cancel dialog for the client application's dynamic data settings: whether dynamic data time
 * is used, and how long market data farm reconnects are delayed. The constructor loads both
 * values, builds the panels and shows the dialog itself. onOk writes the choices back to the same
 * settings object.
 */
package pelbetec;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

class DynamicDataSettingsDialog extends jutils.OkCancelDialog
{
    private final JCheckBox dynamicCheckBox;
    private final JComboBox delayCombo;

    private DynamicDataSettingsDialog()
    {
        super(ClientApp.getInstance().getMainFrame());
        this.dynamicCheckBox = new JCheckBox("Use dynamic data time");
        this.delayCombo = new JComboBox();
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

        // dynamic box panel
        this.dynamicCheckBox.setSelected(ClientApp.getInstance().getSettings().getDynamicDataSettings().isDynamicDataTime());
        this.dynamicCheckBox.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        JPanel panel2 = new JPanel(new BorderLayout());
        panel2.add(this.dynamicCheckBox, BorderLayout.WEST);

        // combo box panel
        this.delayCombo.setModel(new DefaultComboBoxModel<Long>(new Long[]{ 0l, 15l, 30l, 60l, 120l}));
        // The setting is stored in milliseconds, but the combo offers seconds, so a stored 30000
        // divided by 1000 selects the 30 entry. A value with no matching entry leaves the combo's
        // selection unchanged.
        this.delayCombo.setSelectedItem(ClientApp.getInstance().getSettings().getDynamicDataSettings().getReconnectDelay() / 1000L);
        JPanel panel3 = new JPanel();
        panel3.add(new JLabel("Delay market farms recconect by: "));
        panel3.add(this.delayCombo);
        panel3.add(new JLabel(" sec."));
        panel3.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));

        // In the vertical box, the delay row is placed above the checkbox row.
        panel1.add(panel3);
        panel1.add(panel2);
        this.setContent(panel1);
        this.setTitle("Dynamic data settings");
        this.pack();
        // The dialog is shown from the constructor, so creating an instance is enough to display
        // it.
        this.showDialog();
    }

    @Override
    public boolean onOk()
    {
        ClientApp.getInstance().getSettings().getDynamicDataSettings().setDynamicDataTime(this.dynamicCheckBox.isSelected());
        // Converts the chosen seconds back to milliseconds, so 120 becomes 120000. The cast relies
        // on the combo holding only the Long entries set above.
        ClientApp.getInstance().getSettings().getDynamicDataSettings().setReconnectDelay(1000l * ((Long) this.delayCombo.getSelectedItem()));
        return true;
    }
}
