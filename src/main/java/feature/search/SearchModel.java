package feature.search;

/**
 * The search of the application (what the search field looks up); made once by the component provider.
 */
public class SearchModel {
}
