/*
 * Name and address of a service; only subclasses and the package create one, since the constructor
 * is protected.
 */
package obtator.trader.common;

/**
 * A service the program talks to: its name and the address it is reached at (null when the
 * address is not fixed).
 */
public class ServiceDescriptor {
    private final String name;
    private final String url;

    protected ServiceDescriptor(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // Prints the name, not the address.
        return this.name;
    }
}
