/*
 * An enum with a single constant, so DEFAULT is the only flag value a query can carry.
 */
package jconnection.service;

/**
 * The flags a historical data query carries to the server and that the routing of queries
 * matches on. Queries carry DEFAULT unless they ask for more.
 */
public enum QueryFlags {
    DEFAULT
}
