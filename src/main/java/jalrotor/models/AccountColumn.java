/*
 * Read-only table column that shows each row's account name under the localized "Account" header.
 * It has a default width of 100 and reports itself as required.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

public class AccountColumn extends NonEditableColumn<AccountModelData, TableView<AccountModelData>> {
    public AccountColumn() {
    }

    @Override
    public void configureRenderer(TableView<AccountModelData> view, AccountModelData data, Component cmp,
            boolean isSelected, boolean hasFocus) {
        // Unless ModelManager.skipGuards is set, a renderer that is not a JLabel is left as it is,
        // so the cast below never meets another component type.
        if (!ModelManager.skipGuards && !(cmp instanceof JLabel)) {
            return;
        }
        JLabel lbl = (JLabel) cmp;
        lbl.setText(data.getAccountName());
    }

    @Override
    public String getHeaderText() {
        return Language.get("Account");
    }

    @Override
    public int getDefaultWidth() {
        return 100;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
