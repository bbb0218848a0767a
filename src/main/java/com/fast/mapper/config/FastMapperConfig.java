/*
 * Registers the beans that connect this mapper library to a Spring Boot application: a
 * FastMapperConstructor, a SpringUtil, a tk.mybatis MapperScannerConfigurer and a PageHelper, each
 * skipped when the context already has a bean of that kind. Only the scanner bean reads
 * configuration: it takes its scan package from the injected Environment and, as a side effect,
 * copies the field-name settings into static fields of AutomaticParameterSetting, so those fields
 * are set only when that bean is actually created.
 */
package com.fast.mapper.config;

import com.fast.mapper.base.AutomaticParameterSetting;
import com.fast.mapper.fastmapper.FastMapper;
import com.fast.mapper.fastmapper.FastMapperConstructor;
import com.fast.mapper.utils.SpringUtil;
import com.github.pagehelper.PageHelper;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

import tk.mybatis.mapper.code.Style;
import tk.mybatis.spring.mapper.MapperScannerConfigurer;

/**
 * FastMapper配置
 */
@Configuration
public class FastMapperConfig implements EnvironmentAware {

    private Environment env;

    @Bean
    @ConditionalOnMissingBean
    public FastMapperConstructor fastMapperConstructor() {
        return new FastMapperConstructor();
    }

    @Bean
    @ConditionalOnMissingBean
    public SpringUtil springUtil() {
        return new SpringUtil();
    }

    @Bean(name = "mapperHelper")
    @ConditionalOnBean({SqlSessionFactory.class, Environment.class})
    @ConditionalOnMissingBean
    @ConditionalOnExpression("${fast.mapper.start:true}")
    public MapperScannerConfigurer mapperHelper() {
        // getProperty returns null when the key is absent, so an absent or empty value falls back
        // to the pattern "*".
        String mapperScan = env.getProperty("fast.mapper.scan", String.class);
        if (StringUtils.isEmpty(mapperScan)) {
            mapperScan = "*";
        }

        // Settings for the tk.mybatis mapper helper: FastMapper as the common mapper interface,
        // MySQL key retrieval, notEmpty checks off, and camel-case names mapped to underscore
        // columns.
        Properties properties = new Properties();
        properties.setProperty("mappers", FastMapper.class.getName());
        properties.setProperty("IDENTITY", "MYSQL");
        properties.setProperty("notEmpty", "false");
        properties.setProperty("style", Style.camelhump.name());

        MapperScannerConfigurer scan = new MapperScannerConfigurer();
        // The session factory is looked up by this bean name, so the application's
        // SqlSessionFactory has to be registered as sqlSessionFactory.
        scan.setSqlSessionFactoryBeanName("sqlSessionFactory");
        scan.setBasePackage(mapperScan);
        scan.setMarkerInterface(FastMapper.class);
        scan.setProperties(properties);

        //初始化必须字段
        AutomaticParameterSetting.createTimeField = env.getProperty("fast.mapper.field.create_time_field", String.class);
        AutomaticParameterSetting.updateTimeField = env.getProperty("fast.mapper.field.update_time_field", String.class);
        AutomaticParameterSetting.primaryKeyField = env.getProperty("fast.mapper.field.primary_key_field", String.class);
        AutomaticParameterSetting.deleteField = env.getProperty("fast.mapper.field.delete_field", String.class);
        AutomaticParameterSetting.deleteValue = env.getProperty("fast.mapper.field.delete_value", Boolean.class);
        // Any of the five settings missing from the configuration leaves its static field null;
        // deleteValue is converted to Boolean by the Environment.
        return scan;
    }

    /**
     * 分页插件
     */
    @Bean
    @ConditionalOnMissingBean
    public PageHelper getPageHelper() {
        PageHelper pageHelper = new PageHelper();
        Properties properties = new Properties();
        // MySQL dialect, page numbers kept within range, paging parameters read from mapper method
        // arguments, and the count parameter mapped to countSql.
        properties.setProperty("helperDialect", "mysql");
        properties.setProperty("reasonable", "true");
        properties.setProperty("supportMethodsArguments", "true");
        properties.setProperty("params", "count=countSql");

        pageHelper.setProperties(properties);
        return pageHelper;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.env = environment;
    }

}
