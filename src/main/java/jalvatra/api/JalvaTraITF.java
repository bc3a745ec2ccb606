package jalvatra.api;

/**
 * The risk engine an analytics adapter hands out (calvarel.IaAdapterIf.getJalvaTra()); its
 * portfolios come from the implementor.
 */
public interface JalvaTraITF {
}
