/*
 * Empty package-private class with no fields or methods.
 */
package jclient;

class UnusedHolder {

}
