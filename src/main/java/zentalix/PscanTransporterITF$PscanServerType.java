package zentalix;

import calvarel.ia.TheoreticalPriceSet;

public enum PscanTransporterITF$PscanServerType
{
	CLS("cls"),DYNAMIC("dyn");

    private final String command_;

    // switch read by the transporter's tasks and listeners; non-zero takes their alternate paths
    public static int debugLevel;

    PscanTransporterITF$PscanServerType(String command)
    {

        // For example, CLS stores "srvtype=cls&", a fragment ending in '&' so it can be joined
        // with further parameters.
        this.command_ = "srvtype="+command+"&";
    }



    public String command()
    {
        return command_;
    }
    public TheoreticalPriceSet.BasePriceType getBasePriceType()
    {
        // Only DYNAMIC maps to Dynamic; every other server type uses Close.
        return (this == DYNAMIC?TheoreticalPriceSet.BasePriceType.Dynamic:TheoreticalPriceSet.BasePriceType.Close);
    }
}
