package feature.dmm;

/**
 * The designated market maker tools; made once by the component provider.
 */
public class Dmm {
}
