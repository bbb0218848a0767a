/*
 * Builds the text of a SELECT over several tables from a MultiTableQuery using the MyBatis SQL
 * builder. jointTableQuery selects every column of the query table and lists each TableQuery's
 * table in FROM. It adds each table's conditions from whereSql and each TableEqual from
 * tableEqualSql, then emits ORDER BY entries table by table. Values are written into the SQL as
 * literals by valueTypeCheck rather than bound as parameters, so the returned string is complete
 * on its own.
 */
package com.fast.mapper.fastmapper;

import com.fast.mapper.utils.DateUtils;
import com.fast.mapper.utils.Underline2CamelUtils;

import java.util.Date;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.jdbc.SQL;

public class SQLExpansion {
    /**
     * 表联查
     * @param multiTableQuery 多表查询
     * @return
     */
    public static String jointTableQuery(MultiTableQuery multiTableQuery){
        final String tableName=Underline2CamelUtils.camel2Underline(multiTableQuery.getQueryTable().getSimpleName());
        return new SQL(){{
            SELECT(tableName+".*");
            // FROM lists only the TableQuery tables, comma-separated, in the order they were
            // added.
            FROM(StringUtils.join(multiTableQuery.getTableQueries().stream().map(item -> Underline2CamelUtils
                    .camel2Underline(item.getTable().getSimpleName())).collect(Collectors.toList()),","));
            multiTableQuery.getTableQueries().forEach(tableQuery -> {
                // whereSql returns an empty string for a table without conditions, and that table
                // then adds nothing to WHERE.
                String where = whereSql(tableQuery.getTable(),tableQuery.query());
                if (StringUtils.isNotEmpty(where)) {
                    AND().WHERE(where);
                }
            });

            // Each join condition becomes its own WHERE entry, shaped like a.`x` = b.`y`.
            multiTableQuery.getTableFieldEquals().forEach(tableEqual -> AND()
                    .WHERE(tableEqualSql(tableEqual)));

            // Entries follow table order first and then each table's list order, so earlier tables
            // take sort priority.
            multiTableQuery.getTableQueries().forEach( tableQuery -> {
                if(CollectionUtils.isNotEmpty(tableQuery.query().getOrderByQuery())) {
                    tableQuery.query().getOrderByQuery().forEach(orderByQuery -> {
                        if(orderByQuery.getDesc()){
                            ORDER_BY(fieldPackage(tableQuery.getTable().getSimpleName(),orderByQuery.getOrderByName()) + " desc ");
                        }else {
                            ORDER_BY(fieldPackage(tableQuery.getTable().getSimpleName(),orderByQuery.getOrderByName()) + " asc ");
                        }
                    });
                }
            });
        }}.toString();
    }

    private static String tableEqualSql(MultiTableQuery.TableEqual tableEqual) {
        String sql= Underline2CamelUtils.camel2Underline(tableEqual.getTable().getSimpleName())+".`"+
                Underline2CamelUtils.camel2Underline(tableEqual.getField())+"`";
        sql+= " = " + Underline2CamelUtils.camel2Underline(tableEqual.getEqualTable().getSimpleName())+".`"+
                Underline2CamelUtils.camel2Underline(tableEqual.getEqualField())+"`";
        return sql;
    }

    /**
     * Appends one "AND condition " chunk per entry in a fixed order: ranges, equals, >=, <=, LIKE,
     * IN, IS NOT NULL, then IS NULL.
     */
    private static String whereSql(Class clazz,CompoundQuery select){
        String tableName = clazz.getSimpleName();
        StringBuilder sql = new StringBuilder();
        if (CollectionUtils.isNotEmpty(select.getRangeQuery())) {
            for (MapperEntity.RangeQuery rangeQuery : select.getRangeQuery()) {
                sql.append("AND " + fieldPackage(tableName,rangeQuery.getRangeName()) + " BETWEEN " + valueTypeCheck(rangeQuery.getRangeMin()) + " AND "
                        + valueTypeCheck(rangeQuery.getRangeMax()) + " ");
            }
        }
        if (CollectionUtils.isNotEmpty(select.getEqualFieldQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : select.getEqualFieldQuery()) {
                sql.append("AND " +  fieldPackage(tableName,fieldQuery.getFieldName()) + " = " + valueTypeCheck(fieldQuery.getValue()) + " ");

            }
        }
        if (CollectionUtils.isNotEmpty(select.getGreaterOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : select.getGreaterOrEqualFieldsQuery()) {
                sql.append("AND " + fieldPackage(tableName,fieldQuery.getFieldName()) + " >= " + valueTypeCheck(fieldQuery.getValue()) + " ");

            }
        }
        if (CollectionUtils.isNotEmpty(select.getLessOrEqualFieldsQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : select.getLessOrEqualFieldsQuery()) {
                sql.append("AND " +  fieldPackage(tableName,fieldQuery.getFieldName()) + " <= " + valueTypeCheck(fieldQuery.getValue()) + " ");

            }
        }
        if (CollectionUtils.isNotEmpty(select.getLikeQuery())) {
            for (MapperEntity.FieldQuery fieldQuery : select.getLikeQuery()) {
                // The value is inserted as given, so any % wildcards must already be part of it.
                sql.append("AND " +  fieldPackage(tableName,fieldQuery.getFieldName()) + " LIKE " + valueTypeCheck(fieldQuery.getValue()) + " ");

            }
        }
        if (CollectionUtils.isNotEmpty(select.getInQuery())) {
            for (MapperEntity.InQuery inQuery : select.getInQuery()) {
                sql.append("AND " +  fieldPackage(tableName,inQuery.getInName()) + " IN (" + inValuesSql(inQuery.getInValues()) + ") ");
            }
        }
        if (CollectionUtils.isNotEmpty(select.getNotNullFieldsQuery())) {
            for (String notNullStr : select.getNotNullFieldsQuery()) {
                sql.append("AND " +  fieldPackage(tableName,notNullStr) + " IS NOT NULL ");
            }
        }
        if (CollectionUtils.isNotEmpty(select.getNullFieldsQuery())) {
            for (String nullStr : select.getNullFieldsQuery()) {
                sql.append("AND " +  fieldPackage(tableName,nullStr) + " IS NULL ");
            }
        }
        String temp = sql.toString();
        // substring(3) drops the leading AND of the first chunk; for example "AND t.`a` = 1 "
        // becomes " t.`a` = 1 ", keeping the leading space. An empty result is returned unchanged
        // so the caller can skip it.
        return temp.isEmpty() ? temp : temp.substring(3, temp.length());
    }
    /**
     * Joins values with commas and writes NULL for null elements instead of passing them to
     * valueTypeCheck, which would throw at getClass; for example [1, null, "x"] gives 1,NULL,"x".
     */
    private static String inValuesSql(Iterable<?> values) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                sb.append(",");
            }
            first = false;
            sb.append(value == null ? "NULL" : valueTypeCheck(value));
        }
        // 空集合写作 NULL, IN (NULL) 不匹配任何行
        return sb.length() == 0 ? "NULL" : sb.toString();
    }
    /**
     * Qualifies a column with its table; both names go through camel2Underline, and the column is
     * wrapped in backticks.
     */
    private static Object fieldPackage(String tableName, String field) {
        return Underline2CamelUtils.camel2Underline(tableName) + ".`" + Underline2CamelUtils.camel2Underline(field) + "`";
    }
    /**
     * Types are recognised by simple class name only. Objects named Date become a double-quoted
     * yyyy-MM-dd HH:mm:ss string, String values are escaped and double-quoted, and anything else,
     * such as a number, is concatenated through toString. A null value throws
     * NullPointerException.
     */
    private static Object valueTypeCheck(Object value) {
        if("Date".equals(value.getClass().getSimpleName())) {
            return "\"" + DateUtils.dateToString((Date) value,"yyyy-MM-dd HH:mm:ss" )+ "\"";
        }
        if("String".equals(value.getClass().getSimpleName())) {
            // 转义反斜杠和双引号，防止值跳出字符串字面量
            String escaped = value.toString().replace("\\", "\\\\").replace("\"", "\\\"");
            return "\""+escaped+"\"";
        }
        return value;
    }


}
