/*
 * Reflection helpers and query building shared by the templates. Accessor names are derived from
 * field names held in AutomaticParameterSetting's static configuration and invoked through
 * DynamicMethod to stamp times, keys and delete markers. A CompoundQuery is turned into tk.mybatis
 * Example conditions: orderBy writes the sort order and examplPack adds its filters, with every
 * AND condition ahead of the OR ones, to one Criteria.
 */
package com.fast.mapper.template;

import com.fast.mapper.base.AutomaticParameterSetting;
import com.fast.mapper.code.bean.PrimaryKeyTypeEnum;
import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.utils.DynamicMethod;
import com.fast.mapper.utils.JavaBeansUtils;
import com.fast.mapper.utils.UUIDGenerator;

import java.util.Date;

import org.apache.commons.collections.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

public class DBTemplateUtils {
    /**
     * Builds a setter name: "createTime" becomes "setCreateTime". A name that already starts with
     * an upper-case letter is returned as it is, with no prefix. An empty name throws
     * StringIndexOutOfBoundsException from charAt(0).
     */
    public String getSetFunction(String variableName) {
        char firstChar = variableName.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return variableName;
        } else {
            return "set" + Character.toUpperCase(firstChar) + variableName.substring(1);
        }
    }

    /**
     * Same rule as getSetFunction, with "get": "userId" becomes "getUserId".
     */
    public String getGetFunction(String variableName) {
        char firstChar = variableName.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return variableName;
        } else {
            return "get" + Character.toUpperCase(firstChar) + variableName.substring(1);
        }
    }

    public CompoundQuery getCompoundQuery(Object pojo) {
        // The entity type must declare a createCompoundQuery method; its result is cast to
        // CompoundQuery.
        return (CompoundQuery) DynamicMethod.invokeMethod(pojo, "createCompoundQuery");
    }

    /**
     * With no create-time field configured this is a no-op. Otherwise the field's setter receives
     * the current time as a java.util.Date.
     */
    public void setCreateTime(Object pojo) {
        if (AutomaticParameterSetting.createTimeField == null) {
            return;
        }
        DynamicMethod.invokeMethod(pojo, getSetFunction(AutomaticParameterSetting.createTimeField), new Date());
    }

    /**
     * Works like setCreateTime, but for the configured update-time field.
     */
    public void setUpdateTime(Object pojo) {
        if (AutomaticParameterSetting.updateTimeField == null) {
            return;
        }
        DynamicMethod.invokeMethod(pojo, getSetFunction(AutomaticParameterSetting.updateTimeField), new Date());
    }

    public void setPrimaryKey(Object pojo, Object id) {
        if (AutomaticParameterSetting.primaryKeyField == null) {
            return;
        }
        // The id is passed on as its string form, so a null id throws NullPointerException here.
        JavaBeansUtils.doInitEntity(pojo, getSetFunction(AutomaticParameterSetting.primaryKeyField), id.toString());
    }

    //当主键类型为UUID32自动设置主键
    public void setPrimaryKey(Object pojo) {
        // Assigns a key only when a key field is configured, the key type is UUID and the current
        // key is null; a key that is already set is kept.
        if (AutomaticParameterSetting.primaryKeyField == null) {
            return;
        }
        if (!PrimaryKeyTypeEnum.UUID.getType().equals(AutomaticParameterSetting.primaryKeyType)) {
            return;
        }
        Object id = DynamicMethod.invokeMethod(pojo, getGetFunction(AutomaticParameterSetting.primaryKeyField));
        if (id != null) {
            return;
        }
        JavaBeansUtils.doInitEntity(pojo, getSetFunction(AutomaticParameterSetting.primaryKeyField), UUIDGenerator.getUUID32Bit());
    }

    public Object getPrimaryKey(Object pojo) {
        // There is no null check on the configured field here: if none is set, getGetFunction
        // receives null and throws NullPointerException.
        return DynamicMethod.invokeMethod(pojo, getGetFunction(AutomaticParameterSetting.primaryKeyField));
    }

    public void setDeleted(Object pojo) {
        // Unlike the time and key helpers, which return silently when unconfigured, this throws
        // unless both the delete field and the delete value are set.
        if (AutomaticParameterSetting.deleteField == null || AutomaticParameterSetting.deleteValue == null) {
            throw new RuntimeException("未设置逻辑删除参数");
        }
        DynamicMethod.invokeMethod(pojo, getSetFunction(AutomaticParameterSetting.deleteField), AutomaticParameterSetting.deleteValue);
    }

    public void orderBy(CompoundQuery compoundQuery, Example example) {
        // A null compound query, or a null or empty order list, leaves the example untouched.
        if (compoundQuery == null || !CollectionUtils.isNotEmpty(compoundQuery.getOrderByQuery())) {
            return;
        }
        // Clearing the raw order clause once, before the entries, stops it from mixing with them;
        // each entry is appended in list order, which sets sort priority.
        example.setOrderByClause(null);
        for (MapperEntity.OrderByQuery orderByQuery : compoundQuery.getOrderByQuery()) {
            // A true flag sorts descending; any other value sorts ascending.
            if (orderByQuery.getDesc()) {
                example.orderBy(orderByQuery.getOrderByName()).desc();
            } else {
                example.orderBy(orderByQuery.getOrderByName()).asc();
            }
        }
    }

    /**
     * Appends every condition of the compound query to the given criteria, group by group, in a
     * fixed order. The AND groups are range, equal, >=, <=, >, <, like, in, not null, null and raw
     * SQL. A null query or an empty group adds nothing.
     */
    public void examplPack(CompoundQuery compoundQuery, Example.Criteria criteria) {
        if (compoundQuery == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getRangeQuery())) {
            for (MapperEntity.RangeQuery rangeQuery : compoundQuery.getRangeQuery()) {
                criteria.andBetween(rangeQuery.getRangeName(), rangeQuery.getRangeMin(), rangeQuery.getRangeMax());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getEqualFieldQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getEqualFieldQuery()) {
                criteria.andEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getGreaterOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getGreaterOrEqualFieldsQuery()) {
                criteria.andGreaterThanOrEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getLessOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getLessOrEqualFieldsQuery()) {
                criteria.andLessThanOrEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getGreaterFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getGreaterFieldsQuery()) {
                criteria.andGreaterThan(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getLessFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getLessFieldsQuery()) {
                criteria.andLessThan(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getLikeQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getLikeQuery()) {
                // The value's string form is used as the pattern; no wildcards are added here, so
                // any % must already be in the value. A null value throws NullPointerException.
                criteria.andLike(fieldQuery.getFieldName(), fieldQuery.getValue().toString());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getInQuery())) {
            for (MapperEntity.InQuery inQuery : compoundQuery.getInQuery()) {
                criteria.andIn(inQuery.getInName(), inQuery.getInValues());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getNotNullFieldsQuery())) {
            for (String fieldsName : compoundQuery.getNotNullFieldsQuery()) {
                criteria.andIsNotNull(fieldsName);
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getNullFieldsQuery())) {
            for (String fieldsName : compoundQuery.getNullFieldsQuery()) {
                criteria.andIsNull(fieldsName);
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getAndSql())) {
            for (String sql : compoundQuery.getAndSql()) {
                // Each string is added as a raw SQL fragment joined with AND.
                criteria.andCondition(sql);
            }
        }
        // The OR part is optional; without it only the AND conditions apply.
        if (compoundQuery.getOr() == null) {
            return;
        }
        // OR conditions go into the same criteria after all the AND ones. SQL binds AND tighter
        // than OR, so equal status=1 with an OR-part equal type=2 gives "status = ? or type = ?".
        // Adding greater age>18 to the AND part gives (status and age) or type. The OR groups
        // follow a different order from the AND groups: here > and < come after like and in.
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getRangeQuery())) {
            for (MapperEntity.RangeQuery rangeQuery : compoundQuery.getOr().getRangeQuery()) {
                criteria.orBetween(rangeQuery.getRangeName(), rangeQuery.getRangeMin(), rangeQuery.getRangeMax());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getEqualFieldQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getEqualFieldQuery()) {
                criteria.orEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getGreaterOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getGreaterOrEqualFieldsQuery()) {
                criteria.orGreaterThanOrEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getLessOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getLessOrEqualFieldsQuery()) {
                criteria.orLessThanOrEqualTo(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getLikeQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getLikeQuery()) {
                criteria.orLike(fieldQuery.getFieldName(), fieldQuery.getValue().toString());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getInQuery())) {
            for (MapperEntity.InQuery inQuery : compoundQuery.getOr().getInQuery()) {
                criteria.orIn(inQuery.getInName(), inQuery.getInValues());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getGreaterFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getGreaterFieldsQuery()) {
                criteria.orGreaterThan(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getLessFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : compoundQuery.getOr().getLessFieldsQuery()) {
                criteria.orLessThan(fieldQuery.getFieldName(), fieldQuery.getValue());
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getNotNullFieldsQuery())) {
            for (String fieldsName : compoundQuery.getOr().getNotNullFieldsQuery()) {
                criteria.orIsNotNull(fieldsName);
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getNullFieldsQuery())) {
            for (String fieldsName : compoundQuery.getOr().getNullFieldsQuery()) {
                criteria.orIsNull(fieldsName);
            }
        }
        if (CollectionUtils.isNotEmpty(compoundQuery.getOr().getAndSql())) {
            for (String sql : compoundQuery.getOr().getAndSql()) {
                // Raw SQL strings from the OR part's and-SQL list are joined with OR, not AND.
                criteria.orCondition(sql);
            }
        }
    }

}
