package feature.mdbuttons;

/** A source of the market data a window with market data buttons shows (its history or its ticks). */
public interface DataSource extends jclient.record.DataSource<Object> {
}
