// Stand-in for the cloud SDK's annotation com.videogo.restful.annotation.HttpParam: the request-parameter name of a request bean's field (read by ReflectionUtils.convObjectToParams).
package com.videogo.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpParam {
    String name();
}
