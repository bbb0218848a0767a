/*
 * Exposes read-only HTTP query endpoints for one entity type, chosen by the type argument that a
 * concrete subclass supplies. Each handler takes its filter from the request body and, for paged
 * calls, its page number and size from the URL path. It asks the injected FastMapperConstructor
 * for a SelectTemplate bound to that entity class, then passes the arguments straight to the
 * matching finder. No state is kept between requests apart from the injected constructor and the
 * resolved entity class.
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

/**
 * 控制器基类
 */
public class FastController<T> {

    /**
     * Set by Spring injection and shared by every handler, which calls it to obtain a
     * SelectTemplate for pojo.
     */
    @Autowired
    private FastMapperConstructor fastMapperConstructor;

    /**
     * Resolved once per instance from the direct generic superclass, so a subclass must extend
     * FastController<X> with a concrete class X. Creating FastController itself, or giving a type
     * variable as the argument, makes one of the casts fail with ClassCastException when the
     * instance is built.
     */
    Class<T> pojo = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    @GetMapping("/fastById/{id}")
    @ResponseBody
    @ApiOperation(value = "通过ID查询", notes = "通过ID查询")
    public T fastById(@ApiParam(name = "id",value = "查询对象主键ID",required = true) @PathVariable String id) {
        // The path id is passed on as a String, unconverted, whatever the key's Java type.
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        return select.findByPrimaryKey(id);
    }

    @PostMapping("/fastByIn")
    @ResponseBody
    @ApiOperation(value = "通过字段进行包含查询", notes = "通过字段进行包含查询")
    public List<T> fastByIn(@RequestBody MapperEntity.InQuery inQuery) {
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        // The body carries the field name and the set of accepted values that the template's
        // findByIn matches against.
        return select.findByIn(inQuery.getInName(), inQuery.getInValues());
    }

    @PostMapping("/fastAll")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配查询", notes = "通过字段进行匹配查询")
    public List<T> fastAll(@RequestBody T entity) {
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        // The whole entity object in the body serves as the filter.
        return select.findAll(entity);
    }

    @PostMapping("/fastAllOrderBy")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配查询并排序", notes = "通过字段进行匹配查询并排序")
    public List<T> fastAllOrderBy(@RequestBody MapperEntity.SelectOrderByQuery<T> selectOrderByQuery) {
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        // The body bundles the filter entity with the field to sort by and the direction flag.
        return select.findAllOrderBy(selectOrderByQuery.getEntity(), selectOrderByQuery.getOrderByName()
                , selectOrderByQuery.getDesc());
    }

    /**
     * Despite paramType "query" in the annotations, index and count are read from the path; the
     * defaults of 1 and 10 only appear in the API docs, so both path segments are still required.
     */
    @PostMapping("/fastByPage/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配并排序", notes = "通过字段进行匹配并排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<T> fastByPage(@RequestBody T entity,@PathVariable Integer index,@PathVariable Integer count) {
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        // Page number and size pass through unchanged, for example /fastByPage/2/10 asks for page
        // 2 with 10 rows per page.
        return select.findPage(entity, index, count);
    }

    @PostMapping("/fastPageOrderBy/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "通过字段进行匹配并排序", notes = "通过字段进行匹配并排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<T> fastPageOrderBy(@RequestBody MapperEntity.SelectOrderByQuery<T> selectOrderByQuery,@PathVariable Integer index,@PathVariable Integer count) {
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        return select.findPageOrderBy(selectOrderByQuery.getEntity(), selectOrderByQuery.getOrderByName()
                , selectOrderByQuery.getDesc(), index, count);
    }

    @PostMapping("/fastCompoundQuery/{index}/{count}")
    @ResponseBody
    @ApiOperation(value = "多条件复合查询", notes = "多条件复合查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "index",value = "页数",required = true,paramType = "query",dataType = "int",defaultValue = "1"),
            @ApiImplicitParam(name = "count",value = "每页条数",required = true,paramType = "query",dataType = "int",defaultValue = "10")
    })
    public PageInfo<T> fastCompoundQuery(@RequestBody CompoundQuery compoundQuery,@PathVariable Integer index,@PathVariable Integer count){
        SelectTemplate<T> select = fastMapperConstructor.select(pojo);
        // The compound query replaces the entity filter here, and its result is still paged by
        // index and count.
        return select.findCompoundQueryPage(compoundQuery, index, count);
    }

}
