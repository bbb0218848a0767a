package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;

/**
 * 提供基本操作方法
 */
public interface IDBOperatingBase<Pojo> extends IDBSelectBase<Pojo>{
    // 更新

    /**
     * 根据主键参数更新实体数据，为空则不更新
     * @param entity 实体
     * @return 受影响行数
     */
    Integer fastUpdateByPrimaryKeySelective(Pojo entity);

    /**
     * 根据Example更新，实体参数为空则不更新
     * @param exampleUpdate Example更新实体
     * @return 受影响行数
     */
    Integer fastUpdateByExampleSelective(MapperEntity.ExampleUpdate<Pojo> exampleUpdate);

    /**
     * 根据主键更新，null参数
     * @param entity 实体
     * @return 受影响行数
     */
    Integer fastUpdateByPrimaryKey(Pojo entity);


    /**
     * in 语句更新数据，根据实体和实体参数
     * 类封装，将本类需要的传参包装在类中
     * @param updateByIn 更新实体类
     */
    Integer fastUpdateByIn(MapperEntity.UpdateByIn<Pojo> updateByIn);

    /**
     * 封装查询条件，根据实体更新数据
     * @param updateCompoundQuery 实体
     */
    Integer fastUpdateCompoundQuery(MapperEntity.UpdateCompoundQuery<Pojo> updateCompoundQuery);


    // 删除
    /**
     * 根据实体参数删除，null参数不添加删除条件
     * @param entity 实体
     * @return 受影响行数
     */
    Integer fastDelete(Pojo entity);


    /**
     * 根据主键删除
     * @param primaryKey id
     * @return 受影响行数
     */
    Integer fastDeleteByPrimaryKey(Object primaryKey);


    /**
     * 根据in条件删除数据
     * Param in 其中一个参数
     * @param inQuery 参数封装类
     * @return 受影响行数
     */
    Integer fastDeleteByIn(MapperEntity.InQuery inQuery);


    /**
     * 根据compoundQuery删除
     * @param compoundQuery 包装查询封装
     * @return 受影响行数
     */
    Integer fastDeleteCompoundQuery(CompoundQuery compoundQuery);

    // 插入
    /**
     * 插入，null参数插入null
     * @param entity 实体
     * @return 受影响行数
     */
    Integer fastInsert(Pojo entity);


}
