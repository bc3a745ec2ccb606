/*
 * Defines a fixed set of named service descriptors as constants; the private constructors keep any
 * other instance from being created.
 */
package trader.common;

public class InternalServiceType extends obtator.trader.common.ServiceDescriptor
{

    private InternalServiceType(String name)
    {
        // Used by the name-only constants, which pass null as the second descriptor value.
        super(name, null);
    }

    private InternalServiceType(String name, String url)
    {
        super(name, url);
    }

    /**
     * The first four constants carry an endpoint string as the second value; the last two are
     * built from a name alone.
     */
    public static final InternalServiceType BOND_QUERY_TOOL = new InternalServiceType("internal_bond_query_tool", "http://dev-server.example:8680/bond");
    
    public static final InternalServiceType RISK_SERVICE = new InternalServiceType("internal_risk_srv", "http://dev-server.example:8680/WebFilter/RiskHandler");
    
    public static final InternalServiceType MARGIN_SERVICE = new InternalServiceType("internal_margin_srv", "http://dev-server.example:8680/WebFilter/PortfolioRequestHandler");
    
    public static final InternalServiceType PRICE_SCAN_SERVICE = new InternalServiceType("internal_price_scan_srv", "http://dev-server.example:8680/WebFilter/PriceScan");
    
    public static final InternalServiceType MODIFY_REQUEST = new InternalServiceType("modify_request_internal");
    
    public static final InternalServiceType LOG_UPLOAD = new InternalServiceType("log_upload_internal");
}
