package feature.slb;

/**
 * The securities lending component of the session; made by the component provider.
 */
public class SlbManager {
}
