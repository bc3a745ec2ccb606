package feature.blotter;

/**
 * The order blotter component of the application; made once by the component provider.
 */
public class Blotter {
}
