package feature.mt.shared.reuters;

/**
 * A request to the news service for the news codes.
 */
public class CodeRequest {
}
