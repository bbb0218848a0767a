package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;

/**
 * Contract for the write endpoints. It extends the read contract so that one controller serves
 * both. Every method returns the Integer produced by the matching template call. Updates come in
 * selective and full forms, and each delete form has a paired No variant. The implementation
 * routes both members of each pair the same way and leaves the difference to the template.
 */
public interface IFastBaseDBOperating<Pojo> extends IFastBaseSelect<Pojo>{

    //========================================更新操作=================================================

    /**
     * 通过主键更新数据,更新非NULL数据
     *
     * @param entity
     * @return
     */
    public Integer fastUpdateByPrimaryKeySelective(Pojo entity);

    /**
     * 通过条件更新数据,更新非NULL数据
     *
     * @param exampleUpdate
     * @return
     */
    public Integer fastUpdateByExampleSelective(MapperEntity.ExampleUpdate<Pojo> exampleUpdate);

    /**
     * 通过主键更新数据,空值也会更新
     *
     * @param entity
     * @return
     */
    public Integer fastUpdateByPrimaryKey(Pojo entity);

    /**
     * 通过字段条件集合批量更新
     *
     * @param updateByIn
     * @return
     */
    public Integer fastUpdateByIn(MapperEntity.UpdateByIn<Pojo> updateByIn);

    /**
     * 复合条件更新
     *
     * @param updateCompoundQuery
     * @return
     */
    public Integer fastUpdateCompoundQuery(MapperEntity.UpdateCompoundQuery<Pojo> updateCompoundQuery);

    //========================================删除操作=================================================

    /**
     * 通过字段值删除数据
     *
     * @param entity
     * @return
     */
    public Integer fastDelete(Pojo entity);

    /**
     * 通过数据库主键删除
     *
     * @param primaryKey
     * @return
     */
    public Integer fastDeleteByPrimaryKey(Object primaryKey);

    /**
     * 通过字段名操作集合进行批量删除
     *
     * @param inQuery
     * @return
     */
    public Integer fastDeleteByIn(MapperEntity.InQuery inQuery);

    /**
     * 通过字段名操作集合进行复合查询删除
     *
     * @param compoundQuery
     * @return
     */
    public Integer fastDeleteCompoundQuery(CompoundQuery compoundQuery);

    /**
     * 通过字段值删除数据
     *
     * @param entity
     * @return
     */
    public Integer fastDeleteNo(Pojo entity);

    /**
     * 通过数据库主键删除
     *
     * @param primaryKey
     * @return
     */
    public Integer fastDeleteNoByPrimaryKey(Object primaryKey);

    /**
     * 通过字段名操作集合进行批量删除
     *
     * @param inQuery
     * @return
     */
    public Integer fastDeleteNoByIn(MapperEntity.InQuery inQuery);

    /**
     * 通过字段名操作集合进行复合查询删除
     *
     * @param compoundQuery
     * @return
     */
    public Integer fastDeleteNoCompoundQuery(CompoundQuery compoundQuery);

    //========================================增加操作=================================================

    public Integer fastInsert(Pojo entity);

}
