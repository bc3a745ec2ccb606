/*
 * Describes a portfolio section: an action tag, a display title, the settings key for its columns
 * and a help page, plus a layout factory each subclass supplies. ACCOUNT and FX are created here
 * as shared instances, and MAIN is the same object as ACCOUNT, so an == check treats MAIN and
 * ACCOUNT as one section.
 */
package jalrotor.portfolio;

import jtable.row.JtsTableLayout;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public abstract class SectionType {
    /**
     * ACCOUNT has an empty title, while FX uses the title FX.
     */
    public static final SectionType ACCOUNT = new AccountColumns(LabelKeys.PORTFOLIO, "", "Portfolio_Columns", "SCREENS_ACCOUNT_PORTFOLIO_HTM");
    public static final SectionType FX = new FxColumns(LabelKeys.FX_PORTFOLIO, "FX", "FX_Portfolio_Columns", "SCREENS_ACCOUNT_FXPORTFOLIO_HTM");
    /** The main section of the account window: the portfolio. */
    public static final SectionType MAIN = ACCOUNT;

    private final ActionGroup tag;
    private final String title;
    private final String columnsKey;
    private final String helpPage;

    public ActionGroup getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getColumnsKey() {
        return this.columnsKey;
    }

    public String getHelpPage() {
        return this.helpPage;
    }

    // guess: the header settings of a section are kept under its columns key
    public String headerKey() {
        return this.columnsKey;
    }

    public abstract JtsTableLayout createLayout();

    protected SectionType(ActionGroup tag, String title, String columnsKey, String helpPage) {
        this.tag = tag;
        this.title = title;
        this.columnsKey = columnsKey;
        this.helpPage = helpPage;
    }

}
