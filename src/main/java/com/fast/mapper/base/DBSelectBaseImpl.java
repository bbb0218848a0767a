/*
 * Provides the read operations for one entity type by delegating to a select template. The entity
 * class is captured once, when the object is built, from the generic superclass. Every method
 * passes that class to the autowired fastMapperConstructor to get a SelectTemplate, then forwards
 * its arguments to it. Wrappers such as InQuery and SelectOrderByQuery are unpacked into plain
 * arguments first. The paging methods return PageInfo, with index as the current page and count as
 * the page size, as the interface states.
 */
package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.FastMapperConstructor;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.template.SelectTemplate;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据库基类实现
 */
public class DBSelectBaseImpl<Pojo> implements IDBSelectBase<Pojo> {

    /**
     * Spring fills this field only when the object is a managed bean, and every method in this
     * class and its subclasses dereferences it.
     */
    @Autowired
    protected FastMapperConstructor fastMapperConstructor;
    /**
     * Reads the first type argument of the runtime class's direct superclass. For example, class
     * UserService extends FastBaseServiceImpl<User> gives User.class. The cast to
     * ParameterizedType needs that superclass to be written with a type argument.
     */
    protected Class<Pojo> pojo = (Class<Pojo>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    @Override
    public Pojo fastById(Object primaryKey) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        return select.findByPrimaryKey(primaryKey);
    }

    @Override
    public Pojo fastOne(Pojo entity) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        return select.findOne(entity);
    }

    @Override
    public List<Pojo> fastByIn(MapperEntity.InQuery inQuery) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        return select.findByIn(inQuery.getInName(),inQuery.getInValues());
    }

    @Override
    public List<Pojo> fastAll(Pojo entity) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        return select.findAll(entity);
    }

    @Override
    public List<Pojo> fastAllOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        // The entity gives the filter values and getOrderByName names the sort column; getDesc
        // true means descending and false ascending.
        return select.findAllOrderBy(selectOrderByQuery.getEntity(),selectOrderByQuery.getOrderByName(),selectOrderByQuery.getDesc());
    }

    @Override
    public PageInfo<Pojo> fastByPage(Pojo entity, Integer index, Integer count) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        return select.findPage(entity,index,count);
    }

    @Override
    public PageInfo<Pojo> fastPageOrderBy(MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery, Integer index, Integer count) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        // Same unpacking as fastAllOrderBy, with index and count added for paging; the interface
        // notes that the sort field must belong to the table.
        return select.findPageOrderBy(selectOrderByQuery.getEntity(),selectOrderByQuery.getOrderByName(),selectOrderByQuery.getDesc(),index,count);
    }

    @Override
    public PageInfo<Pojo> fastCompoundQuery(CompoundQuery compoundQuery, Integer index, Integer count) {
        SelectTemplate<Pojo> select = fastMapperConstructor.select(pojo);
        // The compound query carries all of the conditions; only the paging arguments are added
        // here.
        return select.findCompoundQueryPage(compoundQuery,index,count);
    }


}
