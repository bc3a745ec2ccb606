package feature.demo;

/**
 * The source of demonstration data; made once by the component provider.
 */
public class DemoSource {
}
