package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Read contract for one entity type. In the implementation, the primary key and the page number
 * and size come from the URL path as path values. All other arguments arrive as the JSON request
 * body.
 */
public interface IFastBaseSelect<Pojo> {

    //========================================查询操作=================================================

    /**
     * 通过主键ID查询
     *
     * @param primaryKey
     * @return
     */
    public Pojo fastById(Object primaryKey);

    /**
     * 通过字段值查询单个数据
     *
     * @param entity
     * @return
     */
    public Pojo fastOne(Pojo entity);

    /**
     * 通过字段名操作集合进行批量查询
     *
     * @param inQuery
     * @return
     */
    public List<Pojo> fastByIn(MapperEntity.InQuery inQuery);

    /**
     * 通过字段值查询列表
     *
     * @param entity
     * @return
     */
    public List<Pojo> fastAll(Pojo entity);

    /**
     * 通过字段值查询列表
     *
     * @param selectOrderByQuery
     * @return
     */
    public List<Pojo> fastAllOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery);

    /**
     * 通过字段值进行分页查询
     *
     * @param entity
     * @param index
     * @param count
     * @return
     */
    public PageInfo<Pojo> fastByPage(Pojo entity, Integer index, Integer count);

    /**
     * 通过字段值进行分页查询
     *
     * @param selectOrderByQuery
     * @param index
     * @param count
     * @return
     */
    public PageInfo<Pojo> fastPageOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery, Integer index, Integer count);

    /**
     * 通过字段名操作集合进行复合查询并分页
     *
     * @param compoundQuery
     * @param index
     * @param count
     * @return
     */
    public PageInfo<Pojo> fastCompoundQuery(CompoundQuery compoundQuery, Integer index, Integer count);




}
