/*
 * Tops up the existing group testGroup with ten generated account names and then tells the account
 * groups' listeners. It does nothing when there are no account groups or no accounts. A missing
 * group only prints a note.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfa.groups.Group;

/**
 * Private hotkey that adds the accounts testAccount_1 through testAccount_10 to the group named
 * testGroup.
 */
class FakeGroupAccountAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    FakeGroupAccountAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // Runs only when account groups exist and contain at least one account.
      if ((app.hasAccountGroups()) && (app.accountGroups().accounts().count() > 0))
      {
        output().print("simulate fake group account addition");
        String groupName = "testGroup";
        String accountPrefix = "testAccount";
        // The group is looked up, never created; a null result falls through to the not-found
        // message.
        Group group = app.accountGroups().groups().find(groupName);
        if (group != null)
        {
          for (int i = 1; i <= 10; i++)
          {
            // Names are prefix, underscore and index; for example, i = 3 gives testAccount_3.
            String account = accountPrefix + "_" + i;
            // Accounts already in the group are skipped, so repeated runs add no duplicates.
            if (group.getAccounts().contains(account)) {
              continue;
            }
            group.getAccounts().add(account);
          }
          // Listeners are notified once, after all additions.
          app.accountGroups().notifyChanged(false);
          // Returning here limits the not-found message to the case where find returned null.
          return;
        }
        output().print("simulate fake group account addition: " + groupName + " wasn't found");
      }
    }
  }
