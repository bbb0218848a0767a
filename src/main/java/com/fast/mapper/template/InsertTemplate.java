/*
 * Single-method wrapper that forwards an entity to the held MapperDB's insert and returns its
 * Integer result.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.MapperDB;

public class InsertTemplate<Pojo> {
    private MapperDB<Pojo> mapperDB;

    private InsertTemplate(MapperDB<Pojo> mapperDB) {
        this.mapperDB = mapperDB;
    }

    public static InsertTemplate getInsertTemplate(MapperDB mapperDB) {
        return new InsertTemplate<>(mapperDB);
    }

    public Integer insert(Pojo entity) {
        return mapperDB.insert(entity);
    }
}
