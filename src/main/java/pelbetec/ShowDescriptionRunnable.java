/*
 * Task that picks a contract description for one selection state and shows it through the app's
 * description windows. When the selection is a group member, the description opens in that
 * member's window group.
 */
package pelbetec;

import feature.description.ContractDescription;
import feature.group.GroupMember;
import pelbetec.selection.SelectionState;
import belvalio.WindowGroup;
import trader.common.hotkey.HotkeyTarget;

class ShowDescriptionRunnable implements Runnable {
    final SelectionState selection;
    final ShowDescriptionHandler owner;
    final HotkeyTarget hotkeyTarget;

    ShowDescriptionRunnable(ShowDescriptionHandler owner,
            SelectionState selection,
            HotkeyTarget hotkeyTarget) {
        this.owner = owner;
        this.selection = selection;
        this.hotkeyTarget = hotkeyTarget;
    }

    @Override
    public void run() {
        //determine the description to show...

        boolean flag = HotkeyAction.flag;
        // Stays EMPTY when there is no contract and either no position or HotkeyAction.flag is
        // set. When a contract is present and the flag is unset, a fresh description is built from
        // it; when the flag is set, the position's description is used.
        ContractDescription contractDescription = ContractDescription.EMPTY;
        if (selection.hasContract()) {
            if (!flag)
                contractDescription = new ContractDescription(selection.getContract());
            else
                contractDescription = selection.getPosition().getDescription();
        }

        else if (!flag && selection.hasPosition())
            //otherwise take the description from the position
        {
            contractDescription = selection.getPosition().getDescription();
        }

        // With HotkeyAction.flag unset, a selection that is not a GroupMember gets a null group.
        WindowGroup group = flag || selection instanceof GroupMember ? ((GroupMember) selection).getWindowGroup()
                :
                null;

        hotkeyTarget.getApp().services().descriptionWindows().show(contractDescription, group);
    }
}
