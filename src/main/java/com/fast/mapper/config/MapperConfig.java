/*
 * Registers the beans the mapper layer needs: a FastMapperConstructor and a SpringUtil, each only
 * when the context has no bean of that type yet, and a MapperScannerConfigurer that turns
 * interfaces extending FastMapper into tk mapper beans. Building the scanner also reads the
 * fast.mapper.field.* properties and writes them, or their defaults, into static fields of
 * AutomaticParameterSetting, so those global values are set as a side effect of mapperHelper.
 * mapperHelper reads env, so setEnvironment must have run before it.
 */
package com.fast.mapper.config;

import com.fast.mapper.base.AutomaticParameterSetting;
import com.fast.mapper.code.bean.PrimaryKeyTypeEnum;
import com.fast.mapper.fastmapper.FastMapper;
import com.fast.mapper.fastmapper.FastMapperConstructor;
import com.fast.mapper.utils.SpringUtil;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

import tk.mybatis.mapper.code.Style;
import tk.mybatis.spring.mapper.MapperScannerConfigurer;

/**
 * 1.配置mybatis mapper扫描
 * 2.配置实体中 创建时间 更新时间 字段基础名称
 * 3.可操作的工具类（在utils包中）
 *      工具类：SpringUtil 可用于spring环境下获取任意定义的bean
 *               constructor 快速构建mapper时使用 使用方法见FastMapperConstructor的类注释
 */
@Configuration
public class MapperConfig implements EnvironmentAware {

    private Environment env;

    /**
     * mybatis mapper 快速构造器
     */
    @Bean
    @ConditionalOnMissingBean
    public FastMapperConstructor fastMapperConstructor() {
        return new FastMapperConstructor();
    }

    /**
     * 可以从spring boot 容器中获取任意我们定义的bean
     */
    @Bean
    @ConditionalOnMissingBean
    public SpringUtil springUtil() {
        return new SpringUtil();
    }

    /**
     * 配置mybatis mapper扫描
     */
    @Bean(name = "mapperHelper")
    public MapperScannerConfigurer mapperHelper() {

        String mapperScan = env.getProperty("fast.mapper.scan", String.class);
        // isEmpty treats a missing property (null) and an empty string the same way, so in both
        // cases every package is scanned.
        if (StringUtils.isEmpty(mapperScan)) {
            mapperScan = "*";  // 加载所有包
        }
        //配置mybatis 各种参数
        Properties properties = new Properties();
        // The generic CRUD methods that tk mapper adds to scanned mappers are taken from the
        // FastMapper interface.
        properties.setProperty("mappers", FastMapper.class.getName());
        properties.setProperty("IDENTITY", "MYSQL");
        properties.setProperty("notEmpty", "false");
        // Camelhump style maps a property such as createTime to the column create_time.
        properties.setProperty("style", Style.camelhump.name());


        MapperScannerConfigurer scan = new MapperScannerConfigurer();
        // The SqlSessionFactory is looked up by this bean name, so a factory registered under
        // another name is not used.
        scan.setSqlSessionFactoryBeanName("sqlSessionFactory");
        scan.setBasePackage(mapperScan);
        // Only interfaces extending FastMapper inside the base package are registered as mappers.
        scan.setMarkerInterface(FastMapper.class);
        scan.setProperties(properties);

        /**
         * 配置实体中 创建时间 更新时间 字段基础名称
         */
        String createTimeField = env.getProperty("fast.mapper.field.create_time_field", String.class);
        // Only null falls back to the default here; unlike the scan package, an empty property
        // value is kept as an empty field name.
        AutomaticParameterSetting.createTimeField = (createTimeField == null ? "createTime" :createTimeField);
        String updateTimeField = env.getProperty("fast.mapper.field.update_time_field", String.class);
        AutomaticParameterSetting.updateTimeField = (updateTimeField == null ? "updateTime" :updateTimeField);

        /**
         * 配置实体主键相关参数
         * 主键属性名称
         * 主键类型
         */
        String primaryKeyField = env.getProperty("fast.mapper.field.primary_key_field", String.class);
        AutomaticParameterSetting.primaryKeyField = (primaryKeyField == null ? "id" : primaryKeyField);
        String primaryKeyType = env.getProperty("fast.mapper.field.primary_key_type", String.class);
        AutomaticParameterSetting.primaryKeyType = (primaryKeyType == null ? PrimaryKeyTypeEnum.UUID.getType() : primaryKeyType);

        /**
         * 配置逻辑删除字段
         */
        String deleteField = env.getProperty("fast.mapper.field.delete_field", String.class);
        AutomaticParameterSetting.deleteField = (deleteField == null ? "deleted" : deleteField);
        Boolean deleteValue = env.getProperty("fast.mapper.field.delete_value", Boolean.class);
        // The property is converted to Boolean, so the text false yields FALSE; when the property
        // is absent the deleted marker value is TRUE.
        AutomaticParameterSetting.deleteValue = (deleteValue == null ? Boolean.TRUE : deleteValue);

        return scan;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.env = environment;
    }
}
