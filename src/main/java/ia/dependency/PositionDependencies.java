package ia.dependency;

/**
 * The contracts the positions of the analysis depend on (see {@link ContractDependencies}).
 */
public class PositionDependencies extends ContractDependencies {
}
