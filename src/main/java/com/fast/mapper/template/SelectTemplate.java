/*
 * Read-only facade over one MapperDB: lookups by key, by example entity, by IN list and by
 * compound query, with optional ordering and paging. Each method only forwards its arguments and
 * returns the mapper's result, so the query semantics belong to MapperDB.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;
import com.github.pagehelper.PageInfo;

import java.util.Collection;
import java.util.List;

public class SelectTemplate<Pojo> {
    private MapperDB<Pojo> mapperDB;

    private SelectTemplate(MapperDB<Pojo> mapperDB) {
        this.mapperDB = mapperDB;
    }


    /**
     * The only way to build an instance, since the constructor is private. Raw types mean the
     * element type is not checked at compile time.
     */
    public static SelectTemplate getSelectTemplate(MapperDB mapperDB) {
        return new SelectTemplate<>(mapperDB);
    }

    public Pojo findByPrimaryKey(Object primaryKey) {
        return mapperDB.findByPrimaryKey(primaryKey);
    }

    public Pojo findOne(Pojo entity) {
        return mapperDB.findOne(entity);
    }

    public List<Pojo> findAll(Pojo entity) {
        return mapperDB.findAll(entity);
    }


    public Integer findCount(Pojo entity) {
        return mapperDB.findCount(entity);
    }

    public List<Pojo> findAllOrderBy(Pojo entity, String orderByField, Boolean isDesc) {
        // The sort field and direction are forwarded as they are; true sorts descending.
        return mapperDB.findAllOrderBy(entity, orderByField, isDesc);
    }

    /**
     * pageIndex and pageSize are passed to the mapper unchanged.
     */
    public PageInfo<Pojo> findPage(Pojo entity, Integer pageIndex, Integer pageSize) {
        return mapperDB.findPage(entity, pageIndex, pageSize);
    }

    public PageInfo<Pojo> findPageOrderBy(Pojo entity, String orderByField, Boolean isDesc, Integer pageIndex, Integer pageSize) {
        // The parameter order differs from MapperDB's: this method takes the sort arguments before
        // the paging ones, but forwards the paging arguments first.
        return mapperDB.findPageOrderBy(entity, pageIndex, pageSize, orderByField, isDesc);
    }

    public List<Pojo> findByIn(String inName, Collection<Object> inValues) {
        return mapperDB.findByIn(inName, inValues);
    }

    public Integer findCompoundQueryCount(CompoundQuery compoundQuery) {
        return mapperDB.findCompoundQueryCount(compoundQuery);
    }

    public PageInfo<Pojo> findCompoundQueryPage(CompoundQuery compoundQuery, Integer pageIndex, Integer pageSize) {
        return mapperDB.findCompoundQueryPage(compoundQuery, pageIndex, pageSize);
    }
}
