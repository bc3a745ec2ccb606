package feature.mt.shared.reuters;

/**
 * A request to the news service for the headlines of a source.
 */
public class ListRequest {
}
