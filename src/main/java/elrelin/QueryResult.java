package elrelin;

/**
 * The answer to a query (QueryListener.process): handed on unchanged to the listeners that
 * waited on the query; a reader that needs its content casts it to the answer's own type.
 */
public interface QueryResult
{
}
