/*
 * Student entity used by the example tests. Extending FastPojoQueryBase lets an instance build its
 * own compound conditions. The tests rely on null fields being left out of example conditions and
 * selective updates.
 */
package com.fast.mapper.example;

import com.fast.mapper.fastmapper.FastPojoFunction;
import com.fast.mapper.fastmapper.FastPojoQueryBase;

import java.util.Date;

import javax.persistence.Id;

public class Student extends FastPojoQueryBase {
    @Id
    private String id;
    private String name;
    private Integer age;
    private Date createTime;
    private Date updateTime;
    /**
     * The tests expect logical deletes to set this to 1 while keeping the row.
     */
    private Boolean deleted;

    public Student() {
    }

    public Student(String name, Integer age) {
        this.name = name;
        this.age = age;
    }

    /**
     * 实体自身的组合查询条件, 例如 student.query("age").greaterOrEqual(18)
     */
    public FastPojoFunction query(String field) {
        // Binds the field name to this entity's compound query, so chained conditions such as
        // greaterOrEqual land on that query.
        return FastPojoFunction.create(createCompoundQuery(), field);
    }

    //getter and setter

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
