package jxmlable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field is read from older XML settings but no longer written.
 */
@Retention( RetentionPolicy.RUNTIME)
@Target( ElementType.FIELD)
public @interface ParseOnly
{
}
