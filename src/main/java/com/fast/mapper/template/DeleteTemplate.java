/*
 * Wraps one MapperDB and offers deletes by entity, primary key, IN list or compound query. Each
 * method forwards its arguments and a fixed flag, so callers choose the kind of delete by method
 * name instead of passing a boolean.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;

import java.util.Collection;

/**
 * Delete operations for one mapper. delete* passes false (logical delete) to the mapper; each
 * deleteNo* twin passes true (thorough, physical delete).
 */
public class DeleteTemplate<Pojo> {
    private MapperDB<Pojo> mapperDB;

    private DeleteTemplate(MapperDB<Pojo> mapperDB) {
        this.mapperDB = mapperDB;
    }

    /**
     * The constructor is private, so this factory is the only way to create an instance. It takes
     * and returns raw types, so the element type is not checked at compile time.
     */
    public static DeleteTemplate getDeleteTemplate(MapperDB mapperDB) {
        return new DeleteTemplate<>(mapperDB);
    }

    public Integer delete(Pojo entity) {
        return mapperDB.delete(entity, false);
    }

    public Integer deleteByPrimaryKey(Object primaryKey) {
        return mapperDB.deleteByPrimaryKey(primaryKey, false);
    }

    public Integer deleteByIn(String inName, Collection<Object> inValues) {
        // The values are matched against the field named by inName; each value and the name are
        // handed to the mapper as they are.
        return mapperDB.deleteByIn(inName, inValues, false);
    }

    public Integer deleteCompoundQuery(CompoundQuery compoundQuery) {
        return mapperDB.deleteCompoundQuery(compoundQuery, false);
    }

    public Integer deleteNo(Pojo entity) {
        return mapperDB.delete(entity, true);
    }

    public Integer deleteNoByPrimaryKey(Object primaryKey) {
        return mapperDB.deleteByPrimaryKey(primaryKey, true);
    }

    public Integer deleteNoByIn(String inName, Collection<Object> inValues) {
        return mapperDB.deleteByIn(inName, inValues, true);
    }

    public Integer deleteNoCompoundQuery(CompoundQuery compoundQuery) {
        return mapperDB.deleteCompoundQuery(compoundQuery, true);
    }
}
