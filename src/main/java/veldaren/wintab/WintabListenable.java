package veldaren.wintab;

public interface WintabListenable {

    /**
     * Base type of every model returned by WintabContext.getWintabModel.
     */
    void addListener(WintabStatusListener listener);

    void removeListener(WintabStatusListener listener);
}
