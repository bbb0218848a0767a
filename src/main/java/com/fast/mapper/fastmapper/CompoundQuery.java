/*
 * Collects query conditions in one list per kind, which a query builder reads through the getters.
 * Each add method wraps its arguments in a MapperEntity holder and appends it, so adding the same
 * field twice keeps both entries. The lists start empty and become null only if a setter is given
 * null. The getters return the live lists, so appending to a returned list changes this query. A
 * nested CompoundQuery set through setOr carries a second group of conditions, which the tests
 * show joined to the outer group as the class comment describes.
 */
package com.fast.mapper.fastmapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 组合查询条件, 各条件之间为and, or 中的条件以or连接
 */
public class CompoundQuery {
    /**
     * Bounds are stored as given, with no check that min is not above max.
     */
    private List<MapperEntity.RangeQuery> rangeQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> equalFieldQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> greaterOrEqualFieldsQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> lessOrEqualFieldsQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> greaterFieldsQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> lessFieldsQuery = new ArrayList<>();
    private List<MapperEntity.FieldQuery> likeQuery = new ArrayList<>();
    private List<MapperEntity.InQuery> inQuery = new ArrayList<>();
    /**
     * Only field names are stored here and in nullFieldsQuery, since these checks take no value.
     */
    private List<String> notNullFieldsQuery = new ArrayList<>();
    private List<String> nullFieldsQuery = new ArrayList<>();
    /**
     * Raw SQL fragments; no add method exists for them, so they come only from setAndSql or by
     * appending to the list getAndSql returns.
     */
    private List<String> andSql = new ArrayList<>();
    private List<MapperEntity.OrderByQuery> orderByQuery = new ArrayList<>();
    /**
     * Null until setOr is called.
     */
    private CompoundQuery or;

    public void addRangeQuery(String field, Object rangeMin, Object rangeMax) {
        rangeQuery.add(new MapperEntity.RangeQuery(field, rangeMin, rangeMax));
    }

    public void addEqualFieldQuery(String field, Object value) {
        equalFieldQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    public void addGreaterOrEqualFieldsQuery(String field, Object value) {
        greaterOrEqualFieldsQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    public void addLessOrEqualFieldsQuery(String field, Object value) {
        lessOrEqualFieldsQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    public void addGreaterFieldsQuery(String field, Object value) {
        greaterFieldsQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    public void addLessFieldsQuery(String field, Object value) {
        lessFieldsQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    public void addLikeQuery(String field, Object value) {
        likeQuery.add(new MapperEntity.FieldQuery(field, value));
    }

    /**
     * A Collection argument selects the overload below, so a list is not wrapped as a single
     * value; Arrays.asList gives a fixed-size view backed by the argument array.
     */
    public void addInQuery(String field, Object... values) {
        inQuery.add(new MapperEntity.InQuery(field, Arrays.asList(values)));
    }

    /**
     * The raw collection reference is stored in the InQuery, so later changes to the caller's
     * collection show in this query.
     */
    public void addInQuery(String field, Collection values) {
        inQuery.add(new MapperEntity.InQuery(field, values));
    }

    public void addNotNullFieldsQuery(String field) {
        notNullFieldsQuery.add(field);
    }

    public void addNullFieldsQuery(String field) {
        nullFieldsQuery.add(field);
    }

    public void addOrderByQuery(String field, Boolean desc) {
        orderByQuery.add(new MapperEntity.OrderByQuery(field, desc));
    }

    //getter and setter

    public List<MapperEntity.RangeQuery> getRangeQuery() {
        return rangeQuery;
    }

    public void setRangeQuery(List<MapperEntity.RangeQuery> rangeQuery) {
        this.rangeQuery = rangeQuery;
    }

    public List<MapperEntity.FieldQuery> getEqualFieldQuery() {
        return equalFieldQuery;
    }

    public void setEqualFieldQuery(List<MapperEntity.FieldQuery> equalFieldQuery) {
        this.equalFieldQuery = equalFieldQuery;
    }

    public List<MapperEntity.FieldQuery> getGreaterOrEqualFieldsQuery() {
        return greaterOrEqualFieldsQuery;
    }

    public void setGreaterOrEqualFieldsQuery(List<MapperEntity.FieldQuery> greaterOrEqualFieldsQuery) {
        this.greaterOrEqualFieldsQuery = greaterOrEqualFieldsQuery;
    }

    public List<MapperEntity.FieldQuery> getLessOrEqualFieldsQuery() {
        return lessOrEqualFieldsQuery;
    }

    public void setLessOrEqualFieldsQuery(List<MapperEntity.FieldQuery> lessOrEqualFieldsQuery) {
        this.lessOrEqualFieldsQuery = lessOrEqualFieldsQuery;
    }

    public List<MapperEntity.FieldQuery> getGreaterFieldsQuery() {
        return greaterFieldsQuery;
    }

    public void setGreaterFieldsQuery(List<MapperEntity.FieldQuery> greaterFieldsQuery) {
        this.greaterFieldsQuery = greaterFieldsQuery;
    }

    public List<MapperEntity.FieldQuery> getLessFieldsQuery() {
        return lessFieldsQuery;
    }

    public void setLessFieldsQuery(List<MapperEntity.FieldQuery> lessFieldsQuery) {
        this.lessFieldsQuery = lessFieldsQuery;
    }

    public List<MapperEntity.FieldQuery> getLikeQuery() {
        return likeQuery;
    }

    public void setLikeQuery(List<MapperEntity.FieldQuery> likeQuery) {
        this.likeQuery = likeQuery;
    }

    public List<MapperEntity.InQuery> getInQuery() {
        return inQuery;
    }

    public void setInQuery(List<MapperEntity.InQuery> inQuery) {
        this.inQuery = inQuery;
    }

    public List<String> getNotNullFieldsQuery() {
        return notNullFieldsQuery;
    }

    public void setNotNullFieldsQuery(List<String> notNullFieldsQuery) {
        this.notNullFieldsQuery = notNullFieldsQuery;
    }

    public List<String> getNullFieldsQuery() {
        return nullFieldsQuery;
    }

    public void setNullFieldsQuery(List<String> nullFieldsQuery) {
        this.nullFieldsQuery = nullFieldsQuery;
    }

    public List<String> getAndSql() {
        return andSql;
    }

    public void setAndSql(List<String> andSql) {
        this.andSql = andSql;
    }

    public List<MapperEntity.OrderByQuery> getOrderByQuery() {
        return orderByQuery;
    }

    public void setOrderByQuery(List<MapperEntity.OrderByQuery> orderByQuery) {
        this.orderByQuery = orderByQuery;
    }

    public CompoundQuery getOr() {
        return or;
    }

    /**
     * Replaces any earlier or group rather than merging into it.
     */
    public void setOr(CompoundQuery or) {
        this.or = or;
    }
}
