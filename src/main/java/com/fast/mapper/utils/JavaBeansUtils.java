/*
 * Sets one entity property from a string by calling the first public one-argument method with the
 * given name.
 */
package com.fast.mapper.utils;

import java.lang.reflect.Method;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.util.ReflectionUtils;

public class JavaBeansUtils {

    /**
     * 调用实体的setter, 字符串值转换为setter的参数类型(String, Integer, Long...)
     */
    public static void doInitEntity(Object entity, String setterName, String value) {
        // getMethods includes inherited public methods in no set order; if no method matches, the
        // entity is left unchanged.
        for (Method method : entity.getClass().getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterCount() == 1) {
                // Converts the string to the parameter type, e.g. "18" to 18 for an Integer
                // setter; a failed conversion throws.
                Object param = new SimpleTypeConverter().convertIfNecessary(value, method.getParameterTypes()[0]);
                ReflectionUtils.invokeMethod(method, entity, param);
                return;
            }
        }
    }
}
