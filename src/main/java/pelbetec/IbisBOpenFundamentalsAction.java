/*
 * A fixed set of actions that open the fundamentals window, one per section. The private
 * constructor makes these ten shared instances the only ones. The section name is both the
 * action's name and its label key. perform hands the selection of the hotkey's component to the
 * target's showFundamentals, together with that section.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.ActionGroup;

/**
 * Opens the fundamentals window on one of its sections for the selection.
 */
public class IbisBOpenFundamentalsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final IbisBOpenFundamentalsAction OVERVIEW = new IbisBOpenFundamentalsAction("OVERVIEW");
    public static final IbisBOpenFundamentalsAction FINANCIALS = new IbisBOpenFundamentalsAction("FINANCIALS");
    public static final IbisBOpenFundamentalsAction ESTIMATES = new IbisBOpenFundamentalsAction("ESTIMATES");
    public static final IbisBOpenFundamentalsAction OWNERSHIP = new IbisBOpenFundamentalsAction("OWNERSHIP");
    public static final IbisBOpenFundamentalsAction ANALYSTS = new IbisBOpenFundamentalsAction("ANALYSTS");
    public static final IbisBOpenFundamentalsAction EVENTS = new IbisBOpenFundamentalsAction("EVENTS");
    public static final IbisBOpenFundamentalsAction NEWS = new IbisBOpenFundamentalsAction("NEWS");
    public static final IbisBOpenFundamentalsAction ESG = new IbisBOpenFundamentalsAction("ESG");
    public static final IbisBOpenFundamentalsAction DIVIDENDS = new IbisBOpenFundamentalsAction("DIVIDENDS");
    public static final IbisBOpenFundamentalsAction COMPETITORS = new IbisBOpenFundamentalsAction("COMPETITORS");

    /**
     * This goes unchanged to showFundamentals and also keys the label that getLabel builds.
     */
    private final String m_section;

    private IbisBOpenFundamentalsAction(String section) {
        super(section, true, ApplicationMode.FINANCIAL_DATA);
        m_section = section;
    }

    /** @return the label of the section, keyed by its name */
    public ActionGroup getLabel() {
        // Builds a new label object on every call, keyed by the section name, such as "NEWS".
        return new ActionGroup(m_section);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The lambda gets the target and selection from dispatch and adds this action's section.
        dispatch(c, (target, selection) -> target.showFundamentals(selection, m_section));
    }
}
