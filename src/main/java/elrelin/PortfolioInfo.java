package elrelin;

/**
 * Portfolio details a contract definition carries (ContractDefinition.getPortfolioInfo/setPortfolioInfo).
 */
public class PortfolioInfo
{
}
