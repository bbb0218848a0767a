package com.fast.mapper.code.creator;

import com.fast.mapper.code.bean.TableInfo;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;

/**
 * 创建文件接口
 */
public interface FileCreator {

    /**
     * 文件夹之间分隔符
     */
     String separator = File.separator;


    /**
     * 生成文件
     * @param tableInfo 表信息
     * @throws IOException
     * @throws TemplateException
     */
    void createFile(TableInfo tableInfo) throws IOException, TemplateException;
}
