package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * 基本查询接口
 * 提供基本查询方法
 */
public interface IDBSelectBase<Pojo> {

    /**
     * 根据主键查询
     * @param primaryKey 主键
     * @return 实体
     */
    Pojo fastById(Object primaryKey);


    /**
     * 根据实体参数查询唯一数据
     * @param entity 实体
     * @return 唯一数据
     */
    Pojo fastOne(Pojo entity);


    /**
     * 针对其中一个字段进行单独的in条件查询
     * @param inQuery 包装查询类
     * @return 数据集合
     */
    List<Pojo> fastByIn(MapperEntity.InQuery inQuery);


    /**
     * 根据实体条件查询数据，null参数，则不添加查询条件
     * @param entity 实体
     * @return 集合
     */
    List<Pojo> fastAll(Pojo entity);


    /**
     * select语句针对其中一个字段进行升降序
     * 按照指定字段降序排序
     * 升降序
     * 传参：实体、orderBy字段名称、是否降序(false升序)
     * @param selectOrderByQuery 排序实体
     * @return 数据集
     */
    List<Pojo> fastAllOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery);

    /**
     * 根据实体参数查询，page handler 封装
     * @param entity 实体
     * @param index 当前页
     * @param count 每页数量
     * @return page handler
     */
    PageInfo<Pojo> fastByPage(Pojo entity, Integer index, Integer count);


    /**
     * 分页查询，排序（注意：排序字段必须是属于该表的字段，否则将出SQL语法异常）
     * @param selectOrderByQuery 封装的字段类
     * @param index 当前页
     * @param count 每页显示数量
     * @return page
     */
    PageInfo<Pojo> fastPageOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery, Integer index, Integer count);



    /**
     * 自定义封装类
     * 添加and、or中等于、不等于、大于、大于等于、小于、小于等于、排序、列筛选、limit、in等条件操作
     * @param compoundQuery 包装查询类
     * @return 查询数据集
     */
    PageInfo<Pojo> fastCompoundQuery(CompoundQuery compoundQuery,Integer index,Integer count);

}
