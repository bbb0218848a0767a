/*
 * Update facade over one MapperDB. Paired methods differ only in the flag they pass: the Selective
 * variants pass true, the others false.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;
import com.fast.mapper.fastmapper.MapperEntity;

import java.util.Collection;

public class UpdateTemplate<Pojo> {
    private MapperDB<Pojo> mapperDB;

    private UpdateTemplate(MapperDB<Pojo> mapperDB) {
        this.mapperDB = mapperDB;
    }

    public static UpdateTemplate getUpdateTemplate(MapperDB mapperDB) {
        return new UpdateTemplate<>(mapperDB);
    }

    public Integer updateByPrimaryKeySelective(Pojo entity) {
        return mapperDB.updateByPrimaryKey(entity, true);
    }

    public Integer updateByExample(MapperEntity.ExampleUpdate exampleUpdate) {
        return mapperDB.updateByExample(exampleUpdate, false);
    }

    public Integer updateByExampleSelective(MapperEntity.ExampleUpdate exampleUpdate) {
        return mapperDB.updateByExample(exampleUpdate, true);
    }

    public Integer updateByPrimaryKey(Pojo entity) {
        return mapperDB.updateByPrimaryKey(entity, false);
    }

    public Integer updateByIn(Pojo pojo, String inName, Collection<Object> inValues) {
        // No flag is passed here; the chosen form is up to MapperDB.updateByIn.
        return mapperDB.updateByIn(pojo, inName, inValues);
    }

    public Integer updateCompoundQuery(CompoundQuery compoundQuery, Pojo pojo) {
        // This always passes true, the flag used by the Selective methods, and has no false
        // counterpart in this class.
        return mapperDB.updateCompoundQuery(compoundQuery, pojo, true);
    }
}
