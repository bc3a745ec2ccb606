package jclient;

/**
 * The party a contract lookup or combo request is made for (a page row, a window). The request
 * code hands it back unchanged with the result, so the answer reaches the one who asked.
 */
public interface ClientUser {
}
