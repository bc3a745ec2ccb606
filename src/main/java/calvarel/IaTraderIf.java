package calvarel;

/**
 * The trading side of the risk navigator: what it reports back about the orders it asked for.
 * (The position value it hands around is the top-level class IaTraderIf$Pos.)
 */
public interface IaTraderIf {

    /**
     * Why a hedge order could not be made. The constants are the names of the hedge service's own
     * error codes (feature.hedgesvc.HedgeError; jalvatra/portfolio/HedgeOrderListener maps them by
     * name).
     */
    enum HedgeOrderErrorCode {
        NOT_CONNECTED, REJECTED
    }
}
