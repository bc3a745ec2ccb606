package elrelin;

/**
 * Report details a contract definition carries (ContractDefinition.getReportInfo/setReportInfo).
 */
public class ReportInfo
{
}
