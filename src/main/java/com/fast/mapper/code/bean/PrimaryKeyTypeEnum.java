/*
 * Enumerates primary key types, each holding the string that getType returns; UUID is the only
 * constant.
 */
package com.fast.mapper.code.bean;

/**
 * 主键类型, getType() 为 fast.mapper.field.primary_key_type 的取值
 */
public enum PrimaryKeyTypeEnum {
    /**
     * 32位UUID
     */
    UUID("UUID");

    private final String type;

    PrimaryKeyTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
