/*
 * Lets listeners such as DisposeListener release an object without knowing its concrete type.
 */
package pelbetec.privatehk;

public interface Disposable
{

    public void dispose();

}
