/*
 * Holds plain beans for query and update parameters, each pairing field names with values. Every
 * nested class has a no-argument constructor, declared or implicit, plus setters, so a JSON binder
 * can fill it. FieldQuery, RangeQuery, InQuery and OrderByQuery are the entries CompoundQuery
 * collects; the generic classes carry an entity of the mapped type, used as new values, as a
 * condition, or alongside a CompoundQuery. None of them checks its values, so null names or values
 * pass through unchanged to whatever reads them.
 */
package com.fast.mapper.fastmapper;

import java.util.Collection;

/**
 * 模板参数封装类, 均可由请求体JSON绑定
 */
public class MapperEntity {

    /**
     * 字段条件: 字段名 值
     */
    public static class FieldQuery {
        /**
         * Given as the entity property name, such as createTime in the join tests, rather than the
         * column name.
         */
        private String fieldName;
        /**
         * Any type; the join tests pass strings, integers and a Date here.
         */
        private Object value;

        public FieldQuery() {
        }

        public FieldQuery(String fieldName, Object value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * 区间条件 >=min、<=max
     */
    public static class RangeQuery {
        private String rangeName;
        /**
         * Either bound may be any comparable value; the tests use integers.
         */
        private Object rangeMin;
        private Object rangeMax;

        public RangeQuery() {
        }

        public RangeQuery(String rangeName, Object rangeMin, Object rangeMax) {
            this.rangeName = rangeName;
            this.rangeMin = rangeMin;
            this.rangeMax = rangeMax;
        }

        public String getRangeName() {
            return rangeName;
        }

        public void setRangeName(String rangeName) {
            this.rangeName = rangeName;
        }

        public Object getRangeMin() {
            return rangeMin;
        }

        public void setRangeMin(Object rangeMin) {
            this.rangeMin = rangeMin;
        }

        public Object getRangeMax() {
            return rangeMax;
        }

        public void setRangeMax(Object rangeMax) {
            this.rangeMax = rangeMax;
        }
    }

    /**
     * 排序: 字段名 是否降序
     */
    public static class OrderByQuery {
        private String orderByName;
        /**
         * Boxed, so a JSON body without this key leaves it null instead of false.
         */
        private Boolean desc;

        public OrderByQuery() {
        }

        public OrderByQuery(String orderByName, Boolean desc) {
            this.orderByName = orderByName;
            this.desc = desc;
        }

        public String getOrderByName() {
            return orderByName;
        }

        public void setOrderByName(String orderByName) {
            this.orderByName = orderByName;
        }

        public Boolean getDesc() {
            return desc;
        }

        public void setDesc(Boolean desc) {
            this.desc = desc;
        }
    }

    /**
     * in条件: 字段名 值集合
     */
    public static class InQuery {
        private String inName;
        /**
         * Typed Collection<Object>, while CompoundQuery passes a raw Collection or an
         * Arrays.asList view; the join tests show that a null element matches no row and that an
         * empty collection matches no rows at all.
         */
        private Collection<Object> inValues;

        public InQuery() {
        }

        public InQuery(String inName, Collection<Object> inValues) {
            this.inName = inName;
            this.inValues = inValues;
        }

        public String getInName() {
            return inName;
        }

        public void setInName(String inName) {
            this.inName = inName;
        }

        public Collection<Object> getInValues() {
            return inValues;
        }

        public void setInValues(Collection<Object> inValues) {
            this.inValues = inValues;
        }
    }

    /**
     * 实体条件查询并排序
     */
    public static class SelectOrderByQuery<Pojo> extends OrderByQuery {
        /**
         * Inherits orderByName and desc from OrderByQuery, so one JSON body carries both the
         * example entity and a single sort key.
         */
        private Pojo entity;

        public Pojo getEntity() {
            return entity;
        }

        public void setEntity(Pojo entity) {
            this.entity = entity;
        }
    }

    /**
     * 按条件更新: select 为条件, update 为更新的值
     */
    public static class ExampleUpdate<Pojo> {
        private Pojo select;
        private Pojo update;

        public ExampleUpdate() {
        }

        public ExampleUpdate(Pojo select, Pojo update) {
            this.select = select;
            this.update = update;
        }

        public Pojo getSelect() {
            return select;
        }

        public void setSelect(Pojo select) {
            this.select = select;
        }

        public Pojo getUpdate() {
            return update;
        }

        public void setUpdate(Pojo update) {
            this.update = update;
        }
    }

    /**
     * in条件更新: update 为更新的值, parameter 为字段名, ins 为值集合
     */
    public static class UpdateByIn<Pojo> {
        private Pojo update;
        private String parameter;
        /**
         * Stored as given; empty or null collections are not rejected here.
         */
        private Collection<Object> ins;

        public Pojo getUpdate() {
            return update;
        }

        public void setUpdate(Pojo update) {
            this.update = update;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public Collection<Object> getIns() {
            return ins;
        }

        public void setIns(Collection<Object> ins) {
            this.ins = ins;
        }
    }

    /**
     * 复合条件更新: compoundQuery 为条件, entity 为更新的值
     */
    public static class UpdateCompoundQuery<Pojo> {
        private CompoundQuery compoundQuery;
        private Pojo entity;

        public CompoundQuery getCompoundQuery() {
            return compoundQuery;
        }

        public void setCompoundQuery(CompoundQuery compoundQuery) {
            this.compoundQuery = compoundQuery;
        }

        public Pojo getEntity() {
            return entity;
        }

        public void setEntity(Pojo entity) {
            this.entity = entity;
        }
    }
}
