/*
 * Empty holder object with no state or behaviour of its own.
 */
package veldaren;

/**
 * The wintab components of the application: the component provider makes one when it starts
 * and hands it out to whoever asks for it. No caller reads anything from it yet.
 */
public class WintabComponents {

    public WintabComponents() {
    }
}
