package feature.farm;

/**
 * The data farm status component; made once by the component provider.
 */
public class Farm {
}
