/*
 * Boolean order attribute with one shared instance named TYPE and no added behaviour.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Posts the order at the top of the book.
 */
public class PostOnTop extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final PostOnTop TYPE = new PostOnTop();

    public PostOnTop() {
    }
}
