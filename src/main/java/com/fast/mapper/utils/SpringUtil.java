/*
 * Stores the application context in a static field when Spring calls setApplicationContext, so
 * static getBean calls can look beans up; the class must itself be registered as a bean.
 */
package com.fast.mapper.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 可以从spring boot 容器中获取任意我们定义的bean
 */
public class SpringUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        SpringUtil.applicationContext = applicationContext;
    }

    public static Object getBean(String name) {
        // Before Spring sets the context, the field is null and this call throws
        // NullPointerException.
        return applicationContext.getBean(name);
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
