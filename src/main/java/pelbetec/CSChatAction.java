/*
 * Hotkey action that launches the chat SSO action. The CS_CHAT label group serves as its title and
 * module, and it runs in FINANCIAL_DATA mode. It is available and enabled for every selection
 * context.
 */
package pelbetec;

import feature.ssoserver.SsoAction;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import trader.common.action.ActionDescriptor;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class CSChatAction extends HotkeyAction implements SelectionFilter {

    private static final long serialVersionUID = 1L;
    public static final ActionGroup chatTag = LabelKeys.CS_CHAT;
    public static final ActionDescriptor chatAction = new ActionDescriptor(CSChatAction.class, LabelKeys.CS_CHAT);

    @Override
    public String getTitle() {
        return chatTag.getText();
    }

    public CSChatAction() {
        super(chatTag, chatTag, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void takeAction(ClientApp context, Component comp) throws HotkeyException {
        // The client context and component are not used; the launch depends on no selection.
        SsoAction.CHAT.launch();
    }

    @Override public boolean isAvailableFor(SelectionContext context) {
        return true;
    }

    @Override public boolean isEnabledFor(SelectionContext context) {
        return true;
    }
}
