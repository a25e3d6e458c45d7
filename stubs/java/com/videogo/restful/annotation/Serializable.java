// Stand-in for the cloud SDK's annotation com.videogo.restful.annotation.Serializable: the JSON key of a response bean's field, or (without a name) a bean so filled (read by ReflectionUtils.convJSONToObject).
package com.videogo.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Serializable {
    String name() default "";
}
