/*
 * Runs a named method without parameters on a target object each time the action is performed,
 * reaching it through reflection. The constructor turns the label key into the action's name with
 * Language.translate. perform reads the target once, walks from its runtime class up through its
 * superclasses to find the method, and invokes it; any failure is logged, not thrown. destroy
 * clears the target, so every later perform returns at once.
 */
package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * An action named by a label key that calls a method without parameters of its target, found by
 * name (in the target's class or a superclass, of any access). destroy() lets go of the target;
 * the action does nothing after.
 */
public class ReflectiveAction extends TradeAction {
    /**
     * Volatile, so a destroy on one thread is seen by a perform on another; null after destroy.
     */
    private volatile Object target;
    private final String methodName;

    public ReflectiveAction(Object target, String labelKey, String methodName) {
        super(Language.translate(labelKey));
        this.target = target;
        this.methodName = methodName;
    }

    public String getMethodName() {
        return this.methodName;
    }

    @Override
    public void perform(ActionEvent e) {
        // Read once into a local, so a destroy that runs between the null check and the invoke
        // cannot hand null to the call.
        Object current = this.target;
        if (current == null)
            return;
        try {
            Method method = find(current.getClass());
            // Lets a private or package-private method be called from this class.
            method.setAccessible(true);
            method.invoke(current);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            ArrayUtils.logException(ex);
        }
    }

    private Method find(Class<?> type) throws NoSuchMethodException {
        // The lookup runs on every perform and nothing is cached. The first class up the chain
        // that declares the name wins, so a subclass's method hides a superclass's method of the
        // same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(this.methodName);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the method; perform logs this like any
        // other failure.
        throw new NoSuchMethodException(type.getName() + "." + this.methodName + "()");
    }

    /** Lets go of the target and disables the action. */
    public void destroy() {
        this.target = null;
        setEnabled(false);
    }
}
