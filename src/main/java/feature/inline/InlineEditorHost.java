package feature.inline;

/**
 * What an inline editor of an order sits in (an order table, a ticket); an editor without one
 * stands alone.
 */
public interface InlineEditorHost {
}
