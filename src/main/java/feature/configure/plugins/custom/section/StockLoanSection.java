/*
 * Holds a single page-name constant. The private constructor at the end keeps the class from ever
 * being instantiated.
 */
package feature.configure.plugins.custom.section;

/**
 * The stock loan / borrow settings: the name of its layout page.
 */
public final class StockLoanSection {
    /** The page of the loan/borrow layout under the Stock_Loan_Borrow node. */
    public static final String LOAN_BORROW = "Loan_Borrow"; // guess: no file gives the page's name

    private StockLoanSection() {
    }
}
