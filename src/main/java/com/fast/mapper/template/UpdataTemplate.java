/*
 * Wraps a MapperDB with typed update calls for one entity type, each forwarding straight to the
 * database object. The two primary-key methods differ only in the boolean flag: true for the
 * selective variant and false for the replacing one. The example and compound-query updates also
 * pass true.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;
import com.fast.mapper.fastmapper.MapperEntity;

import java.util.Collection;

/**
 * 修改模板
 */
public class UpdataTemplate<Pojo>  {

    private MapperDB mapperDB;

    /**
     * Private, so instances come only from getUpdataTemplate.
     */
    private UpdataTemplate(MapperDB mapperDB) {
        this.mapperDB = mapperDB;
    }

    public static UpdataTemplate getUpdataTemplate(MapperDB mapperDB) {
        // Returns the raw type, so callers receive no Pojo checking unless they assign the result
        // to a typed variable.
        return new UpdataTemplate<>(mapperDB);
    }

    /**
     * 选择性更新不为null值得字段
     */
    public Integer updateByPrimaryKeySelective(Pojo entity) {
        return mapperDB.updateByPrimaryKey(entity, true);
    }

    /**
     * 便捷更新方法
     * @param exampleUpdate example条件
     */
    public Integer updateByExampleSelective(MapperEntity.ExampleUpdate exampleUpdate) {
        return mapperDB.updateByExample(exampleUpdate, true);
    }

    /**
     * 替换数据，如果字段为null就将该字段更新为null
     */
    public Integer updateByPrimaryKey(Pojo entity){
        // The false flag is what makes null fields overwrite stored values instead of being
        // skipped.
        return mapperDB.updateByPrimaryKey(entity, false);
    }

    /**
     * 包含查询更新
     */
    public Integer updateByIn(Pojo entity,String parameter,Collection<Object> ins) {
        return mapperDB.updateByIn(entity, parameter, ins);
    }


    /**
     * 复合条件更新
     */
    public Integer updateCompoundQueryPage(CompoundQuery compoundQuery,Pojo entity) {
        // Passes the same true flag as updateByPrimaryKeySelective, so the update is always
        // selective.
        return mapperDB.updateCompoundQuery(compoundQuery, entity, true);
    }
}
