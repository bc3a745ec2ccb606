package feature.mt.shared.reuters;

/**
 * A request to the news service for a story.
 */
public class StoryRequest {
}
