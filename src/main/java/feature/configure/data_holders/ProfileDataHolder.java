/*
 * Binds a text field and a check box to the palette settings of the profile that ProfileSource
 * supplies. The constructor loads them once, load discards edits and save writes them back, and
 * each of these fetches the profile anew.
 */
package feature.configure.data_holders;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.Settings;

import ji18n.Language;

/**
 * The fields of a profile page: the profile's colour palette (its name, and whether it is a dark
 * one); load reads them from the source's profile, save writes them back.
 */
public class ProfileDataHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ProfileSource source;
    private final JTextField palletName = new JTextField(20);
    private final JCheckBox darkPallet = new JCheckBox(Language.get("Dark_Pallet"));

    public ProfileDataHolder(ProfileSource source) {
        // Zero rows lets GridLayout add rows as needed, two cells to a row.
        super(new GridLayout(0, 2, 5, 5));
        this.source = source;
        add(new JLabel(Language.get("Color_Pallet")));
        add(palletName);
        add(darkPallet);
        load();
    }

    public void load() {
        Settings profile = source.getProfile();
        // A null name shows as an empty field, which save turns back into null, so an unset name
        // survives a load and save round trip.
        palletName.setText(profile.getColorPalletName() == null ? "" : profile.getColorPalletName());
        darkPallet.setSelected(profile.isDarkPallet());
    }

    public void save() {
        Settings profile = source.getProfile();
        String name = palletName.getText().trim();
        // an empty name stands for the default palette
        profile.setColorPalletName(name.isEmpty() ? null : name);
        profile.setDarkPallet(darkPallet.isSelected());
    }
}
