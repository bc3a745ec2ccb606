package veldaren.wintab;

public interface WintabListenable {

    /**
     * Base type of every model returned by WintabContext.getWintabModel.
     */
    void addListener(WintabStatusListener listener);

    void removeListener(WintabStatusListener listener);

    /** The same as addListener, under the name tabs call it by. */
    default void addStatusListener(WintabStatusListener listener) {
        addListener(listener);
    }

    /** The same as removeListener, under the name tabs call it by. */
    default void removeStatusListener(WintabStatusListener listener) {
        removeListener(listener);
    }
}
