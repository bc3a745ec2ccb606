package jxmlable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field is stored in the XML settings even when it is transient.
 */
@Retention( RetentionPolicy.RUNTIME)
@Target( ElementType.FIELD)
public @interface Xmlizable
{
}
