package solleza;

public interface ChartEventListener {

    /**
     * Called when an event of the given type starts.
     *
     * @param type chart event type
     */
    void onEventStart(ChartEventType type);

    /**
     * Called when an event of the given type finishes.
     *
     * @param type chart event type
     */
    void onEventFinish(ChartEventType type);

    /**
     * Unlike the other two callbacks, this one takes no event type.
     */
    void onChartReady();
}
