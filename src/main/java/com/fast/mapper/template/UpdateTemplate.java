package com.fast.mapper.template;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;
import com.fast.mapper.fastmapper.MapperEntity;

import java.util.Collection;

/**
 * Update operations for one mapper. True means selective, where null fields are not written.
 */
public class UpdateTemplate<Pojo> {
    private MapperDB<Pojo> mapperDB;

    private UpdateTemplate(MapperDB<Pojo> mapperDB) {
        this.mapperDB = mapperDB;
    }

    public static UpdateTemplate getUpdateTemplate(MapperDB mapperDB) {
        return new UpdateTemplate<>(mapperDB);
    }

    public Integer updateByPrimaryKeySelective(Pojo entity) {
        // Unboxing to int throws NullPointerException if the mapper returns null; the same holds
        // in each method below.
        int use = mapperDB.updateByPrimaryKey(entity, true);
        return use;
    }

    public Integer updateByExample(MapperEntity.ExampleUpdate exampleUpdate) {
        int use = mapperDB.updateByExample(exampleUpdate, false);
        return use;
    }

    public Integer updateByExampleSelective(MapperEntity.ExampleUpdate exampleUpdate) {
        int use = mapperDB.updateByExample(exampleUpdate, true);
        return use;
    }

    public Integer updateByPrimaryKey(Pojo entity) {
        int use = mapperDB.updateByPrimaryKey(entity, false);
        return use;
    }

    public Integer updateByIn(Pojo pojo, String inName, Collection<Object> inValues) {
        int use = mapperDB.updateByIn(pojo, inName, inValues);
        return use;
    }

    public Integer updateCompoundQuery(CompoundQuery compoundQuery, Pojo pojo) {
        // Always selective: null fields in pojo leave their columns unchanged, unlike
        // updateByExample.
        int use = mapperDB.updateCompoundQuery(compoundQuery, pojo, true);
        return use;
    }
}
