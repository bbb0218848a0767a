package com.fast.mapper.base;

/**
 * 自动参数配置
 */
public class AutomaticParameterSetting {

    /**
     * 创建时间属性名称
     */
    public static String createTimeField;

    /**
     * 更新时间属性名称
     */
    public static String updateTimeField;

    /**
     * 主键属性名称
     */
    public static String primaryKeyField;

    /**
     * 主键数据类型
     */
    public static String primaryKeyType;

    /**
     * 假删除字段
     */
    public static String deleteField;

    /**
     * 该字段删除数据是的值
     */
    public static Boolean deleteValue;


}
