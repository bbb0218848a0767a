/*
 * Exposes update, delete and insert operations for one entity type as POST handlers, on top of the
 * read handlers inherited from FastBaseSelectImpl. Every handler follows one pattern: it asks the
 * inherited fastMapperConstructor for a new template bound to the inherited pojo class, passes the
 * request body or path value through unchanged, and returns the template's Integer result. Between
 * calls the class keeps no state except those two inherited fields, so the handlers can be called
 * in any order.
 */
package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.template.DeleteTemplate;
import com.fast.mapper.template.InsertTemplate;
import com.fast.mapper.template.UpdateTemplate;

import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Pojo must be a concrete type written in the subclass's extends clause, because the inherited
 * pojo field is read from that clause when the instance is created.
 */
public class FastBaseDBOperatingImpl<Pojo> extends FastBaseSelectImpl<Pojo> implements IFastBaseDBOperating<Pojo> {

    @Override
    @PostMapping("/fastUpdateByPrimaryKeySelective")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastUpdateByPrimaryKeySelective(@RequestBody Pojo entity) {
        // A new UpdateTemplate is built for each request; the whole body goes to the selective
        // update, and the template decides which fields are written.
        UpdateTemplate<Pojo> update=fastMapperConstructor.update(pojo);
        return update.updateByPrimaryKeySelective(entity);
    }

    @Override
    @PostMapping("/fastUpdateByExampleSelective")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastUpdateByExampleSelective(@RequestBody MapperEntity.ExampleUpdate<Pojo> exampleUpdate) {
        // The ExampleUpdate wrapper is forwarded whole rather than unpacked, so only the template
        // reads its parts.
        UpdateTemplate<Pojo> update=fastMapperConstructor.update(pojo);
        return update.updateByExampleSelective(exampleUpdate);
    }

    @Override
    @PostMapping("/fastUpdateByPrimaryKey")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空也更新" ,notes = "通过主键更新,字段为空也更新")
    public Integer fastUpdateByPrimaryKey(@RequestBody Pojo entity) {
        UpdateTemplate<Pojo> update=fastMapperConstructor.update(pojo);
        return update.updateByPrimaryKey(entity);
    }

    @Override
    @PostMapping("/fastUpdateByIn")
    @ResponseBody
    @ApiOperation(value = "通过字段条件集合批量更新" ,notes = "通过字段条件集合批量更新")
    public Integer fastUpdateByIn(@RequestBody MapperEntity.UpdateByIn<Pojo> updateByIn) {
        UpdateTemplate<Pojo> update=fastMapperConstructor.update(pojo);
        // The wrapper is unpacked into three arguments in the order update, parameter, ins;
        // nothing here checks them, so this order must match updateByIn's parameters.
        return update.updateByIn(updateByIn.getUpdate(),updateByIn.getParameter(),updateByIn.getIns());
    }

    @Override
    @PostMapping("/fastUpdateCompoundQuery")
    @ResponseBody
    @ApiOperation(value = "复合条件更新" ,notes = "复合条件更新")
    public Integer fastUpdateCompoundQuery(@RequestBody MapperEntity.UpdateCompoundQuery<Pojo> updateCompoundQuery) {
        UpdateTemplate<Pojo> update=fastMapperConstructor.update(pojo);
        // The compound condition goes first and the entity second. fastUpdateByExampleSelective
        // instead passes a single wrapper.
        return update.updateCompoundQuery(updateCompoundQuery.getCompoundQuery(),updateCompoundQuery.getEntity());
    }

    @Override
    @PostMapping("/fastDelete")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastDelete(@RequestBody Pojo entity) {
        // A new DeleteTemplate is built for each request, and the posted entity is handed to
        // delete as it is.
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        return delete.delete(entity);
    }

    @Override
    @PostMapping("/fastDeleteByPrimaryKey/{primaryKey}")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastDeleteByPrimaryKey(@PathVariable Object primaryKey) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        // primaryKey is bound as Object, so the template receives the raw path text, for example
        // the String "42" from /fastDeleteByPrimaryKey/42, and any conversion to the key's column
        // type happens there.
        return delete.deleteByPrimaryKey(primaryKey);
    }

    @Override
    @PostMapping("/fastDeleteByIn")
    @ResponseBody
    @ApiOperation(value = "通过字段条件集合批量删除" ,notes = "通过字段条件集合批量删除")
    public Integer fastDeleteByIn(@RequestBody MapperEntity.InQuery inQuery) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        // InQuery supplies the field name and the value collection as two separate arguments, in
        // the same way as fastByIn in the read handlers.
        return delete.deleteByIn(inQuery.getInName(), inQuery.getInValues());
    }

    @Override
    @PostMapping("/fastDeleteCompoundQuery")
    @ResponseBody
    @ApiOperation(value = "复合条件删除" ,notes = "复合条件删除")
    public Integer fastDeleteCompoundQuery(@RequestBody CompoundQuery compoundQuery) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        return delete.deleteCompoundQuery(compoundQuery);
    }

    @Override
    @PostMapping("/fastDeleteNo")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastDeleteNo(@RequestBody Pojo entity) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        // Takes the same request shape as fastDelete but calls deleteNo, so a client chooses
        // between the two only by path.
        return delete.deleteNo(entity);
    }

    @Override
    @PostMapping("/fastDeleteNoByPrimaryKey/{primaryKey}")
    @ResponseBody
    @ApiOperation(value = "通过主键更新,字段为空不更新" ,notes = "通过主键更新,字段为空不更新")
    public Integer fastDeleteNoByPrimaryKey(@PathVariable Object primaryKey) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        // The primary key is bound from the path in the same way as fastDeleteByPrimaryKey, then
        // handed to deleteNoByPrimaryKey.
        return delete.deleteNoByPrimaryKey(primaryKey);
    }

    @Override
    @PostMapping("/fastDeleteNoByIn")
    @ResponseBody
    @ApiOperation(value = "通过字段条件集合批量删除" ,notes = "通过字段条件集合批量删除")
    public Integer fastDeleteNoByIn(@RequestBody MapperEntity.InQuery inQuery) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        return delete.deleteNoByIn(inQuery.getInName(), inQuery.getInValues());
    }

    @Override
    @PostMapping("/fastDeleteNoCompoundQuery")
    @ResponseBody
    @ApiOperation(value = "复合条件删除" ,notes = "复合条件删除")
    public Integer fastDeleteNoCompoundQuery(@RequestBody CompoundQuery compoundQuery) {
        DeleteTemplate<Pojo> delete=fastMapperConstructor.delete(pojo);
        // The CompoundQuery body is forwarded whole. It differs from fastDeleteCompoundQuery only
        // in the template method it calls.
        return delete.deleteNoCompoundQuery(compoundQuery);
    }

    @Override
    @PostMapping("/fastInsert")
    @ResponseBody
    @ApiOperation(value = "新增操作" ,notes = "新增操作")
    public Integer fastInsert(@RequestBody Pojo entity) {
        InsertTemplate<Pojo> insert=fastMapperConstructor.insert(pojo);
        // The template's Integer is returned directly; the inserted entity itself is not sent
        // back.
        return insert.insert(entity);
    }
}
