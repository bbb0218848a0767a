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

    private UpdataTemplate(MapperDB mapperDB) {
        this.mapperDB = mapperDB;
    }

    public static UpdataTemplate getUpdataTemplate(MapperDB mapperDB) {
        return new UpdataTemplate<>(mapperDB);
    }

    /**
     * 选择性更新不为null值得字段
     */
    public Integer updateByPrimaryKeySelective(Pojo entity) {
        int i = mapperDB.updateByPrimaryKey(entity, true);
        return i;
    }

    /**
     * 便捷更新方法
     * @param exampleUpdate example条件
     */
    public Integer updateByExampleSelective(MapperEntity.ExampleUpdate exampleUpdate) {
        int i = mapperDB.updateByExample(exampleUpdate, true);
        return i;
    }

    /**
     * 替换数据，如果字段为null就将该字段更新为null
     */
    public Integer updateByPrimaryKey(Pojo entity){
        int i = mapperDB.updateByPrimaryKey(entity, false);
        return i;
    }

    /**
     * 包含查询更新
     */
    public Integer updateByIn(Pojo entity,String parameter,Collection<Object> ins) {
        int i = mapperDB.updateByIn(entity, parameter, ins);
        return i;
    }


    /**
     * 复合条件更新
     */
    public Integer updateCompoundQueryPage(CompoundQuery compoundQuery,Pojo entity) {
        int i = mapperDB.updateCompoundQuery(compoundQuery, entity, true);
        return i;
    }
}
