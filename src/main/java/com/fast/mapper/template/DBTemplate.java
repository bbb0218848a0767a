/*
 * Per-entity facade that runs CRUD calls, using one held entity object as query probe, key source
 * and update data at once. The constructor finds the entity's mapper bean by naming convention and
 * wraps it in a MapperDB. Every method then forwards the held entity, or a value read from it
 * through DBTemplateUtils, to that MapperDB.
 */
package com.fast.mapper.template;

import com.fast.mapper.fastmapper.FastMapper;
import com.fast.mapper.fastmapper.MapperDB;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.utils.SpringUtil;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class DBTemplate<Pojo> {
    private Pojo pojo;
    private FastMapper mapper;
    private DBTemplateUtils templateUtils;
    private MapperDB<Pojo> mapperDB;
    /**
     * The bean name is the entity's simple class name plus "Mapper", with its first letter
     * lowered, so a User entity resolves the bean "userMapper". That bean must exist and implement
     * FastMapper, or the lookup or the cast fails here.
     */
    public DBTemplate(Pojo pojo) {
        String className = pojo.getClass().getSimpleName();
        className += "Mapper";
        className = WordUtils.uncapitalize(className);
        this.mapper = (FastMapper) SpringUtil.getBean(className);
        this.pojo = pojo;
        this.templateUtils = new DBTemplateUtils();
        this.mapperDB = MapperDB.getMapperDB(mapper, pojo.getClass());
    }

    public Pojo findByPrimaryKey() {
        // The key is read by calling the getter of the globally configured primary-key field on
        // the held entity.
        return mapperDB.findByPrimaryKey(templateUtils.getPrimaryKey(pojo));
    }

    public Pojo findOne() {
        return mapperDB.findOne(pojo);
    }

    public List<Pojo> findAll() {
        return mapperDB.findAll(pojo);
    }

    public Integer findCount() {
        return mapperDB.findCount(pojo);
    }

    public PageInfo<Pojo> findPage(Integer pageIndex, Integer pageSize) {
        return mapperDB.findPage(pojo, pageIndex, pageSize);
    }

    public Integer update(Pojo condition) {
        // The argument is passed first and the held entity second; the flag, false here and true
        // in updateSelective, is the only difference between the two.
        return mapperDB.updateByExample(new MapperEntity.ExampleUpdate<>(condition, pojo), false);
    }

    public Integer updateByFast() {
        // The compound query comes from calling createCompoundQuery on the held entity by
        // reflection, so the entity type must declare that method.
        return mapperDB.updateCompoundQuery(templateUtils.getCompoundQuery(pojo), pojo, false);
    }

    public Integer updateByPrimaryKey() {
        return mapperDB.updateByPrimaryKey(pojo, false);
    }

    public Integer updateSelective(Pojo condition) {
        return mapperDB.updateByExample(new MapperEntity.ExampleUpdate<>(condition, pojo), true);
    }

    public Integer updateByFastSelective() {
        return mapperDB.updateCompoundQuery(templateUtils.getCompoundQuery(pojo), pojo, true);
    }

    public Integer updateByPrimaryKeySelective() {
        return mapperDB.updateByPrimaryKey(pojo, true);
    }

    public Integer insert() {
        return mapperDB.insert(pojo);
    }

    public Integer delete() {
        return mapperDB.delete(pojo, false);
    }

    public Integer deleteByPrimaryKey() {
        return mapperDB.deleteByPrimaryKey(templateUtils.getPrimaryKey(pojo), false);
    }
}
