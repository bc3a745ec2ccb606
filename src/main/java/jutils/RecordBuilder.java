/*
 * Builds text in one buffer, converting each appended object through ArrayUtils.toText. Nothing is
 * inserted between values automatically, so callers must place the semicolon, space or pipe
 * separators themselves.
 */
package jutils;

/**
 * Helper to build records from values separated by semicolons, spaces or pipes.
 */
public class RecordBuilder{
    private static final String SEMICOLON = ";";
    private static final String SPACE_SEP = " ";
    private static final String PIPE_SEP = "|";
    private final StringBuilder _buffer;

    @Override
    public String toString(){
        return _buffer.toString();
    }

    public int length(){
        return _buffer.length();
    }

    public void appendPipe() {
        append( PIPE_SEP);
    }

    public void appendSpace() {
        append( SPACE_SEP);
    }

    public void appendSemicolon() {
        append( SEMICOLON);
    }

    public RecordBuilder(){
        _buffer = new StringBuilder();
    }

    public void append(Object obj){
        // The object is converted to text before appending, so every value goes through the same
        // conversion.
        String s = ArrayUtils.toText( obj);
        _buffer.append(s);
    }
}
