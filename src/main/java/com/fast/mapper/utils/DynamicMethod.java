/*
 * Finds a method by name up the class chain and calls it with the given arguments.
 */
package com.fast.mapper.utils;

import java.lang.reflect.Method;

import org.apache.commons.lang3.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 按方法名反射调用, 包括父类中非public的方法
 */
public class DynamicMethod {

    /**
     * @return 方法的返回值; target没有该方法时返回null
     */
    public static Object invokeMethod(Object target, String methodName, Object... args) {
        // Walks from the runtime class up toward Object, so a subclass declaration is found before
        // the one it overrides; getDeclaredMethods has no set order, so matching overloads in one
        // class may resolve either way.
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                // toClass gives null for a null argument, and isAssignable accepts that for any
                // non-primitive parameter; the true flag allows autoboxing.
                if (method.getName().equals(methodName)
                        && ClassUtils.isAssignable(ClassUtils.toClass(args), method.getParameterTypes(), true)) {
                    ReflectionUtils.makeAccessible(method);
                    return ReflectionUtils.invokeMethod(method, target, args);
                }
            }
        }
        return null;
    }
}
