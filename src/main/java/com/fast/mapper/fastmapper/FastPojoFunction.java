/*
 * Fluent builder that binds one field name to a shared CompoundQuery; each condition method
 * records one entry for that field and returns the same object so calls can be chained. Nothing is
 * validated here, so the same condition can be added twice, and since whereSql emits entries
 * grouped by kind, chaining order decides order only within each kind.
 */
package com.fast.mapper.fastmapper;

public class FastPojoFunction {
    private CompoundQuery compoundQuery;
    private String field;

    private FastPojoFunction(CompoundQuery compoundQuery, String field) {
        this.compoundQuery = compoundQuery;
        this.field = field;
    }

    public static FastPojoFunction create(CompoundQuery compoundQuery, String field) {
        return new FastPojoFunction(compoundQuery, field);
    }

    //表达式
    public FastPojoFunction range(Object rangeMin, Object rangeMax) {
        compoundQuery.addRangeQuery(field, rangeMin, rangeMax);

        return this;
    }

    public FastPojoFunction orderByDesc() {
        compoundQuery.addOrderByQuery(field, true);

        return this;
    }

    public FastPojoFunction orderByAsc() {
        compoundQuery.addOrderByQuery(field, false);

        return this;
    }

    /**
     * The varargs array is stored as given; inValuesSql later expands it, and a call with no
     * values becomes IN (NULL).
     */
    public FastPojoFunction in(Object... inValues) {
        compoundQuery.addInQuery(field, inValues);

        return this;
    }

    public FastPojoFunction notNull() {
        compoundQuery.addNotNullFieldsQuery(field);

        return this;
    }

    public FastPojoFunction isNull() {
        compoundQuery.addNullFieldsQuery(field);

        return this;
    }

    public FastPojoFunction equal(Object value) {
        compoundQuery.addEqualFieldQuery(field, value);

        return this;
    }

    public FastPojoFunction greaterOrEqual(Object value) {
        compoundQuery.addGreaterOrEqualFieldsQuery(field,value);

        return this;
    }

    public FastPojoFunction lessOrEqual(Object value) {
        compoundQuery.addLessOrEqualFieldsQuery(field,value);

        return this;
    }

    public FastPojoFunction like(Object value) {
        compoundQuery.addLikeQuery(field,value);

        return this;
    }

    //getter and setter

    public CompoundQuery getCompoundQuery() {
        return compoundQuery;
    }

    public void setCompoundQuery(CompoundQuery compoundQuery) {
        this.compoundQuery = compoundQuery;
    }
}
