package ia.dependency;

/**
 * The contracts the risk analysis depends on (see {@link ContractDependencies}).
 */
public class RiskDependencies extends ContractDependencies {
}
