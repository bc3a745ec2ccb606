package feature.company.fundamentals.logic;

/**
 * The contract list a window's contract combo box edits.
 */
public interface ContractSource extends ElementSource {
}
