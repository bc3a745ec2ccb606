package trader.common.data.table;

/**
 * The table a quote panel hands the symbols, contracts and spreads typed into it.
 */
public interface SymbolInputTarget extends IUserInputAcceptor {
}
