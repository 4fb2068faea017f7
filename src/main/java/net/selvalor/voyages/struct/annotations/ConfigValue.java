package net.selvalor.voyages.struct.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) // needs to be this so we can read from it at runtime
@Target(ElementType.FIELD) // tells Java that this annotation will be only used at the field level
public @interface ConfigValue {
    String path() default "room.";
    String name() default "";
}
