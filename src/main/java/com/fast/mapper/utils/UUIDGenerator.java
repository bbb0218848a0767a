/*
 * Produces random UUID strings with hyphens removed, leaving 32 hex characters.
 */
package com.fast.mapper.utils;

import java.util.UUID;

public class UUIDGenerator {

    /**
     * 去掉横线的32位UUID
     */
    public static String getUUID32Bit() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
