/*
 * Builds conditions on a CompoundQuery for a single field name through chained calls. Each
 * condition method sends the stored field and its arguments to the matching add method on the held
 * CompoundQuery and returns this. So a chain like create(q, "age").greater(18).orderByDesc()
 * writes every condition into q. The or() method moves the chain onto a nested CompoundQuery kept
 * in the parent's or slot, with the same field, so later conditions land in that branch.
 */
package com.fast.mapper.base;

import com.fast.mapper.fastmapper.CompoundQuery;

import java.util.Collection;

/**模板条件快速构造器
 */
public class MapperFastQuery {

    private CompoundQuery compoundQuery;
    private String field;

    /**
     * Private, so instances come only from create, which pairs one query with one field.
     */
    private MapperFastQuery(CompoundQuery compoundQuery,String field){
        this.compoundQuery=compoundQuery;
        this.field=field;
    }

    public static MapperFastQuery create(CompoundQuery compoundQuery,String field){
        return new MapperFastQuery(compoundQuery,field);
    }

    /**
     * 添加or条件
     * @return or条件构造器
     */
    public MapperFastQuery or(){
        // The nested query is created only when none exists yet, so a second or() reuses the same
        // branch and keeps the conditions already added to it.
        if(compoundQuery.getOr()==null){
            compoundQuery.setOr(new CompoundQuery());
        }
        // Returns a new builder rather than this, so later calls on the original builder still
        // write to the parent query.
        return create(compoundQuery.getOr(),field);
    }

    /**
     * 区间>=min、<=max
     */
    public MapperFastQuery range(Object rangeMin,Object rangeMax){
        compoundQuery.addRangeQuery(field,rangeMin,rangeMax);
        return this;
    }

    /**
     * 排序
     */
    public MapperFastQuery orderByDesc(){
        // true marks descending order; orderByAsc passes false.
        compoundQuery.addOrderByQuery(field,true);
        return this;
    }

    public MapperFastQuery orderByAsc(){
        compoundQuery.addOrderByQuery(field,false);
        return this;
    }

    /**
     * in条件
     */
    public MapperFastQuery in(Object ...inValues){
        compoundQuery.addInQuery(field,inValues);
        return this;
    }
    /**
     * Overload for values already held in a list or set; the varargs form above takes them spread
     * out.
     */
    public MapperFastQuery in(Collection inValues){
        compoundQuery.addInQuery(field,inValues);
        return this;
    }

    /**
     * 非空条件
     */
    public MapperFastQuery notNull(){
        compoundQuery.addNotNullFieldsQuery(field);
        return this;
    }
    public MapperFastQuery isNull(){
        compoundQuery.addNullFieldsQuery(field);
        return this;
    }

    /**
     * 等于条件
     */
    public MapperFastQuery equal(Object value){
        compoundQuery.addEqualFieldQuery(field,value);
        return this;
    }

    public MapperFastQuery greaterOrEqual(Object value){
        compoundQuery.addGreaterOrEqualFieldsQuery(field,value);
        return this;
    }

    public MapperFastQuery lessOrEqual(Object value){
        compoundQuery.addLessOrEqualFieldsQuery(field,value);
        return this;
    }
    public MapperFastQuery greater(Object value){
        compoundQuery.addGreaterFieldsQuery(field,value);
        return this;
    }
    public MapperFastQuery less(Object value){
        compoundQuery.addLessFieldsQuery(field,value);
        return this;
    }

    public MapperFastQuery like(Object value){
        compoundQuery.addLikeQuery(field,value);
        return this;
    }

    public CompoundQuery getCompoundQuery() {
        return compoundQuery;
    }

    /**
     * Replacing the query sends every later call from this builder to the new query, while the
     * field name stays the same.
     */
    public void setCompoundQuery(CompoundQuery compoundQuery) {
        this.compoundQuery = compoundQuery;
    }
}
