/*
 * Converts a camel-case name to lowercase, inserting an underscore before each uppercase letter
 * after the first.
 */
package com.fast.mapper.utils;

/**
 * 驼峰转下划线: studentId -> student_id, StudentScore -> student_score
 */
public class Underline2CamelUtils {

    public static String camel2Underline(String camel) {
        StringBuilder underline = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char c = camel.charAt(i);
            // i > 0 stops a leading capital from producing a leading underscore; consecutive
            // capitals each get one, so ABc gives a_bc.
            if (Character.isUpperCase(c) && i > 0) {
                underline.append('_');
            }
            underline.append(Character.toLowerCase(c));
        }
        return underline.toString();
    }
}
