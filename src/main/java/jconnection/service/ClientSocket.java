package jconnection.service;

/**
 * The connection of this client to one data server (a farm), as the routing of queries sees it:
 * queries are routed to it, and listeners are kept per connection until it drops.
 */
public interface ClientSocket extends ServiceConnection {
}
