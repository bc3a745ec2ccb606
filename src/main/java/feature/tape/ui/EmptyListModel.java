/*
 * A list model that always reports zero elements; asking for any index throws
 * IndexOutOfBoundsException with that index as the message.
 */
package feature.tape.ui;

import javax.swing.AbstractListModel;

/**
 * A list with no times, until the times are known.
 */
class EmptyListModel extends AbstractListModel<Object>
{
    private static final long serialVersionUID = 1L;

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public Object getElementAt( int index) {
        throw new IndexOutOfBoundsException( String.valueOf( index));
    }
}
