/*
 * Form panel that edits one boolean account option plus the account-frame font size. The
 * constructor stacks a bordered sub-panel holding the check box above the font panel; load copies
 * the stored option into the box and save writes it back.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.FontSizePanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.font.FontType;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import scanner.sidecar.StackLayout;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

class CheckBoxConfigPanel extends BaseFormPanel {
    private final FontSizePanel fontPanel = new FontSizePanel(FontType.ACCOUNT_FRAME);
    private final JCheckBox checkBox = new JCheckBox(LabelKeys.ACCOUNT_OPTION.text());
    final AccountWindowPlugin owner;

    public CheckBoxConfigPanel(AccountWindowPlugin owner) {
        super();
        this.owner = owner;
        
        setLayout(new StackLayout());
        
        JPanel panel = FontUtils.createPanel();
        panel.setBorder(LabelKeys.FONT.border());
        
        panel.add(checkBox);
        add(panel);
        setPanel(fontPanel);
    }

    protected void save(boolean aff) throws ConfigException {
        super.save(aff);
        // Reached only after the base save returns; if that throws ConfigException, neither the
        // font size nor the option is written.
        fontPanel.onOK();
        getSettings().getAccountSettings().setAccountOption(checkBox.isSelected());
    }

    protected void load() {
        checkBox.setSelected(getSettings().getAccountSettings().isAccountOption());
    }
}
