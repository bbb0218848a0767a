/*
 * Holds one CompoundQuery per instance, created lazily on the first createCompoundQuery call and
 * reused afterwards; getCompoundQuery returns null until then, and setCompoundQuery replaces the
 * instance that later calls return.
 */
package com.fast.mapper.fastmapper;

public class FastPojoQueryBase {
    private CompoundQuery compoundQuery;

    protected CompoundQuery createCompoundQuery() {
        if(compoundQuery != null) {
            return compoundQuery;
        }
        compoundQuery = new CompoundQuery();
        return compoundQuery;
    }

    //getter and setter

    public CompoundQuery getCompoundQuery() {
        return compoundQuery;
    }

    public void setCompoundQuery(CompoundQuery compoundQuery) {
        this.compoundQuery = compoundQuery;
    }
}
