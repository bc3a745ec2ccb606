/*
 * Bundles the inputs of a service lookup into a value that is fixed at construction, except the
 * primary exchange, which may be set later. Three public constructors feed one private one. The
 * first two fix the service as historical data, the first also gives no exchange reference (-1),
 * and the third fixes the flags at DEFAULT. The data kind is derived once from the exchange when
 * the query is built.
 */
package jconnection.service;

import jfix.SecType;

/**
 * What a data request needs from a service, for finding the service (farm) that serves it: the
 * exchange (its routing destination), the security type and the currency ("*" for any), the
 * exchange reference (a direct-routed exchange's, or the contract key's; -1 for none), the query
 * flags and the service asked. ServiceMatcher compares a query with the patterns of the routes.
 */
public class ServiceQuery {

    private final String m_exchange;
    private final int m_exchangeRef;
    private final SecType m_secType;
    private final String m_currency;
    private final QueryFlags m_flags;
    private final ServiceType m_serviceType;
    /**
     * Computed in the constructor from the exchange, so it always agrees with m_exchange.
     */
    private final DataKind m_dataKind;
    /**
     * The only field that can change after construction. volatile makes a value set by one thread
     * visible to a thread that reads it later.
     */
    private volatile String m_primaryExchange;

    /** A historical data query without an exchange reference. */
    public ServiceQuery(String exchange, SecType secType, String currency, QueryFlags flags) {
        // -1 stands for no exchange reference; toString and any code checking for a reference of 0
        // or more treat it as absent.
        this(exchange, -1, secType, currency, flags, ServiceType.HISTORICAL_DATA);
    }

    /** A historical data query for an exchange with its reference. */
    public ServiceQuery(String exchange, int exchangeRef, SecType secType, String currency, QueryFlags flags) {
        this(exchange, exchangeRef, secType, currency, flags, ServiceType.HISTORICAL_DATA);
    }

    /** A query for the service of that type. */
    public ServiceQuery(String exchange, int exchangeRef, SecType secType, String currency, ServiceType serviceType) {
        // Queries built this way always carry DEFAULT flags, whatever their service type.
        this(exchange, exchangeRef, secType, currency, QueryFlags.DEFAULT, serviceType);
    }

    private ServiceQuery(String exchange, int exchangeRef, SecType secType, String currency, QueryFlags flags, ServiceType serviceType) {
        m_exchange = exchange;
        m_exchangeRef = exchangeRef;
        m_secType = secType;
        m_currency = currency;
        m_flags = flags;
        m_serviceType = serviceType;
        // This runs last, after all fields are assigned; DataKind.forExchange receives the same
        // exchange string that getExchange returns.
        m_dataKind = DataKind.forExchange(exchange);
    }

    public String getExchange() {
        return m_exchange;
    }

    /** Where the query is routed: its exchange. */
    public String getDestination() {
        // The same value as getExchange: a query is routed by its exchange.
        return m_exchange;
    }

    /** The primary exchange behind a SMART query, or null when none was set. */
    public String getPrimaryExchange() {
        return m_primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        m_primaryExchange = primaryExchange;
    }

    public int getExchangeRef() {
        return m_exchangeRef;
    }

    public SecType getSecType() {
        return m_secType;
    }

    public String getCurrency() {
        return m_currency;
    }

    public QueryFlags getFlags() {
        return m_flags;
    }

    public ServiceType getServiceType() {
        return m_serviceType;
    }

    public DataKind getDataKind() {
        return m_dataKind;
    }

    @Override
    public String toString() {
        // The reference is shown only when it is 0 or more, e.g. "ServiceQuery[ARCA/7 ...]" versus
        // "ServiceQuery[ARCA ...]" for -1. Flags, data kind and primary exchange are not printed.
        return "ServiceQuery[" + m_exchange + (m_exchangeRef >= 0 ? "/" + m_exchangeRef : "") + " " + m_secType + " " + m_currency + " " + m_serviceType + "]";
    }
}
