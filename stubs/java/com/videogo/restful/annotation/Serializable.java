// Stand-in for the cloud SDK's annotation com.videogo.restful.annotation.Serializable: the JSON key of a response bean's field (read by ReflectionUtils.convJSONToObject).
package com.videogo.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Serializable {
    String name();
}
