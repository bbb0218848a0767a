/*
 * Describes a join that SQLExpansion.jointTableQuery turns into SQL. queryTable names the table
 * whose columns are selected, each TableQuery adds a table to FROM with its own CompoundQuery
 * conditions and ordering, and each TableEqual adds a column-equality join condition.
 * createTableQuery and createTableFieldEqual register the new object in their list and return it,
 * so callers fill it in afterwards. Class simple names serve as table names and field strings as
 * columns, both converted later by camel2Underline.
 */
package com.fast.mapper.fastmapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多表查询
 */
public class MultiTableQuery {

    /**
     * No constructor sets this; jointTableQuery calls getSimpleName on it, so it must be set
     * first. It is not added to FROM by itself, so it needs its own TableQuery to appear there.
     */
    private Class queryTable;

    private List<TableQuery> tableQueries = new ArrayList<>();

    private List<TableEqual> tableFieldEquals = new ArrayList<>();

    public TableQuery createTableQuery(Class clazz) {
        TableQuery tableQuery = new TableQuery(clazz);
        tableQueries.add(tableQuery);
        return tableQuery;
    }

    public TableEqual createTableFieldEqual(Class table,Class equalTable) {
        TableEqual tableEqual = new TableEqual(table, equalTable);
        tableFieldEquals.add(tableEqual);
        return tableEqual;
    }


    /**
     * field and equalField start null and are read by tableEqualSql, so both setters need to be
     * called before the SQL is built.
     */
    public static class TableEqual {
        private Class table;
        private String field;
        private Class equalTable;
        private String equalField;

        public TableEqual(Class table,Class equalTable) {
            this.table = table;
            this.equalTable=equalTable;
        }

        public Class getTable() {
            return table;
        }

        public void setTable(Class table) {
            this.table = table;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public Class getEqualTable() {
            return equalTable;
        }

        public void setEqualTable(Class equalTable) {
            this.equalTable = equalTable;
        }

        public String getEqualField() {
            return equalField;
        }

        public void setEqualField(String equalField) {
            this.equalField = equalField;
        }
    }

    public static class TableQuery {
        private Class table;
        private CompoundQuery tableCompoundQuery;

        public TableQuery(Class table) {
            this.table = table;
        }

        /**
         * Creates the CompoundQuery lazily and then returns the same one on every call, so
         * conditions added through separate calls accumulate. jointTableQuery calls it as well, so
         * a table without conditions gets an empty query at that point, while
         * getTableCompoundQuery can still return null before then.
         */
        public CompoundQuery query() {
            if (tableCompoundQuery == null) {
                tableCompoundQuery = new CompoundQuery();
                return tableCompoundQuery;
            }
            return tableCompoundQuery;
        }

        public Class getTable() {
            return table;
        }

        public void setTable(Class table) {
            this.table = table;
        }

        public CompoundQuery getTableCompoundQuery() {
            return tableCompoundQuery;
        }

        public void setTableCompoundQuery(CompoundQuery tableCompoundQuery) {
            this.tableCompoundQuery = tableCompoundQuery;
        }
    }

    public Class getQueryTable() {
        return queryTable;
    }

    public void setQueryTable(Class queryTable) {
        this.queryTable = queryTable;
    }

    public List<TableQuery> getTableQueries() {
        return tableQueries;
    }

    public void setTableQueries(List<TableQuery> tableQueries) {
        this.tableQueries = tableQueries;
    }

    /**
     * When the list was set to null, a new single-element ArrayList is created so later adds still
     * work.
     */
    public void addTableQueries(TableQuery tableQuery) {
        if (tableQueries != null) {
            tableQueries.add(tableQuery);
        } else {
            tableQueries = new ArrayList<TableQuery>(Arrays.asList(tableQuery));
        }
    }

    public List<TableEqual> getTableFieldEquals() {
        return tableFieldEquals;
    }

    public void setTableFieldEquals(List<TableEqual> tableFieldEquals) {
        this.tableFieldEquals = tableFieldEquals;
    }

    /**
     * Same null handling as addTableQueries, applied to the join-condition list.
     */
    public void addTableFieldEquals(TableEqual tableFieldEqual) {
        if (tableFieldEquals != null) {
            tableFieldEquals.add(tableFieldEqual);
        } else {
            tableFieldEquals = new ArrayList<TableEqual>(Arrays.asList(tableFieldEqual));
        }
    }
}
