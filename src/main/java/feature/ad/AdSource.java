package feature.ad;

/**
 * The source of the promotional messages the application shows; made once by the component provider.
 */
public class AdSource {
}
