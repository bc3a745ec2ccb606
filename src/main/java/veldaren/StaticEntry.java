/*
 * Plain holder whose text is given back by toString, which the default list renderer shows.
 */
package veldaren;

/**
 * A fixed entry of a selector combo box, shown by its text; it may always be chosen.
 */
public class StaticEntry {

    private final String text;

    public StaticEntry(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
