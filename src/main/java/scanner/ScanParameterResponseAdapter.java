package scanner;

/**
 * Base of the handlers of the scanner parameters.
 */
public abstract class ScanParameterResponseAdapter implements ScannerHandler {
}
