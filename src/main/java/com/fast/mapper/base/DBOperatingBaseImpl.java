/*
 * Implements the update, delete and insert operations for one entity type, on top of the inherited
 * query operations. Each method asks the inherited fastMapperConstructor for an update, delete or
 * insert template bound to the inherited pojo class. It then passes the call and its arguments to
 * that template and returns the template's Integer result, which the interface describes as the
 * number of affected rows. No state is kept between calls beyond the two inherited fields, so the
 * methods can be called in any order.
 */
package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.template.DeleteTemplate;
import com.fast.mapper.template.InsertTemplate;
import com.fast.mapper.template.UpdateTemplate;

/**
 * Uses pojo and fastMapperConstructor from DBSelectBaseImpl, so the same setup applies here: the
 * object must be a Spring bean, and its class's direct superclass must carry a concrete type
 * argument.
 */
public class DBOperatingBaseImpl <Pojo> extends DBSelectBaseImpl<Pojo> implements IDBOperatingBase<Pojo>{

    @Override
    public Integer fastUpdateByPrimaryKeySelective(Pojo entity) {
        UpdateTemplate<Pojo> update = fastMapperConstructor.update(pojo);
        return update.updateByPrimaryKeySelective(entity);
    }

    @Override
    public Integer fastUpdateByExampleSelective(MapperEntity.ExampleUpdate<Pojo> exampleUpdate) {
        UpdateTemplate<Pojo> update = fastMapperConstructor.update(pojo);
        return update.updateByExampleSelective(exampleUpdate);
    }

    @Override
    public Integer fastUpdateByPrimaryKey(Pojo entity) {
        UpdateTemplate<Pojo> update = fastMapperConstructor.update(pojo);
        return update.updateByPrimaryKey(entity);
    }

    @Override
    public Integer fastUpdateByIn(MapperEntity.UpdateByIn<Pojo> updateByIn) {
        UpdateTemplate<Pojo> update = fastMapperConstructor.update(pojo);
        // The UpdateByIn wrapper is unpacked into the update entity, the parameter and the in
        // values, and they are passed to the template in that order.
        return update.updateByIn(updateByIn.getUpdate(),updateByIn.getParameter(),updateByIn.getIns());
    }

    @Override
    public Integer fastUpdateCompoundQuery(MapperEntity.UpdateCompoundQuery<Pojo> updateCompoundQuery) {
        UpdateTemplate<Pojo> update = fastMapperConstructor.update(pojo);
        return update.updateCompoundQuery(updateCompoundQuery.getCompoundQuery(),updateCompoundQuery.getEntity());
    }

    @Override
    public Integer fastDelete(Pojo entity) {
        DeleteTemplate<Pojo> delete = fastMapperConstructor.delete(pojo);
        return delete.delete(entity);
    }

    @Override
    public Integer fastDeleteByPrimaryKey(Object primaryKey) {
        DeleteTemplate<Pojo> delete = fastMapperConstructor.delete(pojo);
        return delete.deleteByPrimaryKey(primaryKey);
    }

    @Override
    public Integer fastDeleteByIn(MapperEntity.InQuery inQuery) {
        DeleteTemplate<Pojo> delete = fastMapperConstructor.delete(pojo);
        // InQuery supplies the field name and its values; fastByIn in the select base class
        // unpacks the same wrapper in the same way.
        return delete.deleteByIn(inQuery.getInName(),inQuery.getInValues());
    }

    @Override
    public Integer fastDeleteCompoundQuery(CompoundQuery compoundQuery) {
        DeleteTemplate<Pojo> delete = fastMapperConstructor.delete(pojo);
        return delete.deleteCompoundQuery(compoundQuery);
    }

    @Override
    public Integer fastInsert(Pojo entity) {
        InsertTemplate<Pojo> insert = fastMapperConstructor.insert(pojo);
        return insert.insert(entity);
    }

}
