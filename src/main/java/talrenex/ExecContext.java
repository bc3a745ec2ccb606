package talrenex;

/**
 * An execution whose contract a security type format describes: the contract as the trade log
 * shows it (ExecLine) and names it (ExecContract).
 */
// guess: the formats read the same execution fields as SecType.formatLg
public interface ExecContext extends ExecLine, ExecContract {
}
