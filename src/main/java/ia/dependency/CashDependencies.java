package ia.dependency;

/**
 * The contracts the cash balances of the analysis (their currencies) depend on (see {@link ContractDependencies}).
 */
public class CashDependencies extends ContractDependencies {
}
