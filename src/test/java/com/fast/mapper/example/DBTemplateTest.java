/*
 * Exercises DBTemplate, which wraps one entity and uses it either as data to write or as the
 * condition to match. The test runs through insert, the selects, the update variants and the
 * deletes. Each step builds on the rows left by earlier steps, so the order of the steps matters.
 */
package com.fast.mapper.example;

import com.fast.mapper.template.DBTemplate;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class DBTemplateTest extends ExampleTestBase {

    private Student withId(String id, String name, Integer age) {
        Student student = new Student(name, age);
        student.setId(id);
        return student;
    }

    @Test
    void oneEntityIsDataAndCondition() {
        Student tom = new Student("Tom", 18);
        // insert fills in tom's id, which the primary-key steps below reuse.
        assertThat(new DBTemplate<>(tom).insert()).isEqualTo(1);
        new DBTemplate<>(new Student("Ann", 20)).insert();
        String id = tom.getId();

        assertThat(new DBTemplate<>(withId(id, null, null)).findByPrimaryKey().getName()).isEqualTo("Tom");
        assertThat(new DBTemplate<>(new Student("Ann", null)).findOne().getAge()).isEqualTo(20);
        assertThat(new DBTemplate<>(new Student()).findAll()).hasSize(2);
        assertThat(new DBTemplate<>(new Student(null, 18)).findCount()).isEqualTo(1);
        // Total counts both rows even though the page size is 1.
        assertThat(new DBTemplate<>(new Student()).findPage(1, 1).getTotal()).isEqualTo(2);

        // The wrapped entity supplies the values and the argument supplies the condition: Ann's
        // age becomes 21, and her create time survives because null fields are skipped.
        assertThat(new DBTemplate<>(new Student(null, 21)).updateSelective(new Student("Ann", null))).isEqualTo(1);
        assertThat(column("age", "name = ? AND create_time IS NOT NULL", "Ann")).containsExactly("21");
        // The full update writes null fields too, so Ann's create_time becomes null.
        assertThat(new DBTemplate<>(new Student("Ann", 22)).update(new Student("Ann", null))).isEqualTo(1);
        assertThat(column("age", "name = ? AND create_time IS NULL", "Ann")).containsExactly("22");

        Student byQuery = new Student(null, 30);
        byQuery.query("name").equal("Tom");
        // The condition comes from query() and the values from the non-null fields, so only Tom's
        // age becomes 30.
        assertThat(new DBTemplate<>(byQuery).updateByFastSelective()).isEqualTo(1);
        assertThat(column("age", "name = ?", "Tom")).containsExactly("30");
        Student renamed = new Student("Tim", null);
        renamed.query("age").greaterOrEqual(30);
        // The full form renames Tom to Tim and also sets his age to null.
        assertThat(new DBTemplate<>(renamed).updateByFast()).isEqualTo(1);
        assertThat(column("age", "name = ?", "Tim")).containsNull();

        assertThat(new DBTemplate<>(withId(id, null, 31)).updateByPrimaryKeySelective()).isEqualTo(1);
        assertThat(column("name", "age = 31")).containsExactly("Tim");
        // Renames the row back to Tom and nulls the age 31 set just before, showing that the full
        // form writes nulls.
        assertThat(new DBTemplate<>(withId(id, "Tom", null)).updateByPrimaryKey()).isEqualTo(1);
        assertThat(column("age", "name = ?", "Tom")).containsNull();

        assertThat(new DBTemplate<>(new Student("Ann", null)).delete()).isEqualTo(1);
        assertThat(new DBTemplate<>(withId(id, null, null)).deleteByPrimaryKey()).isEqualTo(1);
        // Both rows remain with deleted = 1, so both delete forms only mark rows.
        assertThat(column("name", "deleted = 1")).containsExactly("Ann", "Tom");
    }
}
