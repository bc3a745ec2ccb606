/*
 * Turns a cut request into a CancelEvent and hands it to the page model's cancel handling. The
 * action identifies itself through getCancelTag as CUT. perform without an event logs a warning
 * unless logging is silent, then forwards a null event source. performWithEvent does nothing when
 * no page is open.
 */
package pelbetec;

import feature.selector.IconRegistry;
import feature.selector.SelectorIcon;

import java.awt.Component;
import java.util.EventObject;

import jclient.ApplicationMode;
import jclient.CancelEvent;
import jclient.CancelSource;
import jclient.ClientApp;
import jclient.PanelProvider;

import ji18n.Language;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import jutils.ArrayUtils;

public class PageEditCut extends HotkeyAction implements SelectionFilter, PanelProvider, CancelSource {    
    private static final long serialVersionUID = 1L;
    
    public static final String actionKey = "PageTickerEditCut";
    public static final trader.common.action.ActionDescriptor cutAction = new trader.common.action.ActionDescriptor(PageEditCut.class, trader.common.tag.TagConfig.PAGE_EDIT_CUT_ACTION);

    @Override
    public String getDisplayName() {
        return Language.getText(actionKey);
    }
    
    @Override
    public SelectorIcon getSelector() {
        return IconRegistry.PAGE_EDIT;
    }
    
    @Override
    public CancelSource.CancelTag getCancelTag() {
        return CancelSource.CancelTag.CUT;
    }

    public PageEditCut() {
        super(actionKey, trader.common.tag.TagConfig.PAGE_EDIT_CUT_LABEL, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp c, Component srcComponent) {
        // When gate is set, this entry point does nothing; only a direct performWithEvent call
        // reaches the page.
        if(!gate) {
            if(!ArrayUtils.isSilent()) {
                ArrayUtils.logWarning("takeAction without EventObject called on PageEditCut");
            }
            performWithEvent(c, srcComponent, null);
        }
    }
    
	@Override
	public void performWithEvent(ClientApp c, Component srcComponent, EventObject eventSource) {
		jclient.PageTableModel page = c.getPageModel();
		if(page != null) {
			// The event carries the original event source and this action, whose getCancelTag
			// reports CUT.
			page.handleCancel(new CancelEvent(eventSource, this));
		}
	}

	@Override
	public boolean isEnabledFor(SelectionContext context) {
		return true;
	}

	@Override
	public boolean isVisibleFor(SelectionContext context) {
		// Always enabled, but shown only where the context allows cutting rows.
		return context.getContext().canCutRow();
	}
}
