/*
 * Publishes read queries for one entity type as HTTP handlers and holds the two fields that every
 * subclass shares: the injected FastMapperConstructor and the entity Class parsed from the
 * subclass's generic superclass. Each handler gets a new SelectTemplate for that class, forwards
 * the request data unchanged, and returns the template's entity, list or PageInfo.
 * FastBaseDBOperatingImpl extends this class, so the rules for both fields apply to its write
 * handlers as well.
 */
package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.FastMapperConstructor;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.template.SelectTemplate;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

public class FastBaseSelectImpl<Pojo> implements IFastBaseSelect<Pojo> {

    /**
     * Spring fills this field after construction, so it is still null inside constructors, and the
     * handlers work only on Spring-managed instances.
     */
    @Autowired
    protected FastMapperConstructor fastMapperConstructor;

    /**
     * Resolved once per instance from the runtime class's direct superclass; for example, UserApi
     * extends FastBaseDBOperatingImpl<User> yields User. A subclass that extends without a type
     * argument, or a direct instance of this class, has a plain Class as its superclass, so the
     * cast throws ClassCastException at creation.
     */
    @SuppressWarnings("unchecked")
    protected Class<Pojo> pojo = (Class<Pojo>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];   //从子类声明的泛型参数中解析实体类型


    @Override
    @GetMapping("/fastById/{primaryKey}")
    @ResponseBody
    @ApiOperation(value = "通过ID查询",notes = "通过ID查询")
    public Pojo fastById(@ApiParam(name = "primaryKey",value = "查询对象主键ID",required = true) @PathVariable Object primaryKey) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // The path segment is bound as Object, so findByPrimaryKey receives the path text, for
        // example "7" from /fastById/7.
        return select.findByPrimaryKey(primaryKey);
    }


    @Override
    @PostMapping("/fastOne")
    @ResponseBody
    @ApiOperation(value = "通过条件查询单个",notes = "通过条件查询单个")
    public Pojo fastOne(@RequestBody Pojo entity) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // The posted entity serves as the condition; what happens when several rows match is left
        // to findOne.
        return select.findOne(entity);
    }


    @Override
    @PostMapping("/fastByIn")
    @ResponseBody
    @ApiOperation(value = "通过字段进行包含查询",notes = "通过字段进行包含查询")
    public List<Pojo> fastByIn(@RequestBody MapperEntity.InQuery inQuery) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // InQuery is unpacked into a field name and a collection of values for that field.
        return select.findByIn(inQuery.getInName(),inQuery.getInValues());
    }

    @Override
    @PostMapping("/fastAll")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配查询",notes = "通过字段进行匹配查询")
    public List<Pojo> fastAll(@RequestBody Pojo entity) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        return select.findAll(entity);
    }

    @Override
    @PostMapping("/fastAllOrderBy")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配查询并排序",notes = "通过字段进行匹配查询并排序")
    public List<Pojo> fastAllOrderBy(@RequestBody MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // The entity's fields filter the rows, while the column name and getDesc are passed
        // unchanged to control ordering.
        return select.findAllOrderBy(selectOrderByQuery.getEntity(),selectOrderByQuery.getOrderByName(), selectOrderByQuery.getDesc());
    }

    @Override
    @PostMapping("/fastByPage/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配进行分页查询",notes = "通过字段进行匹配进行分页查询")
    @ApiImplicitParams({
            // These defaults affect only the generated API docs; both values come from required
            // path segments, so /fastByPage/2/10 gives index 2 and count 10.
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<Pojo> fastByPage(@RequestBody Pojo entity, @PathVariable Integer index, @PathVariable Integer count) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // index and count are forwarded as given; a non-numeric segment fails Integer binding
        // before this method runs.
        return select.findPage(entity,index,count);
    }

    @Override
    @PostMapping("/fastPageOrderBy/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配进行分页查询并排序",notes = "通过字段进行匹配进行分页查询并排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<Pojo> fastPageOrderBy(@RequestBody MapperEntity.SelectOrderByQuery<Pojo> selectOrderByQuery, @PathVariable Integer index, @PathVariable Integer count) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // Adds paging to the order-by query, passing five arguments in the order entity, column,
        // desc, index, count.
        return select.findPageOrderBy(selectOrderByQuery.getEntity(), selectOrderByQuery.getOrderByName(), selectOrderByQuery.getDesc(), index, count);
    }

    @Override
    @PostMapping("/fastCompoundQuery/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "多条件复合分页查询",notes = "多条件复合分页查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<Pojo> fastCompoundQuery(@RequestBody CompoundQuery compoundQuery, @PathVariable Integer index, @PathVariable Integer count) {
        SelectTemplate<Pojo> select=fastMapperConstructor.select(pojo);
        // In this class the compound read exists only in a paged form; the CompoundQuery body is
        // passed whole together with index and count.
        return select.findCompoundQueryPage(compoundQuery,index,count);
    }

}
