/*
 * Checks the select, update and delete templates from fastMapperConstructor, plus UpdataTemplate
 * built directly over StudentMapper. Each test inserts its own students and then asserts on row
 * counts and on column values read back with raw WHERE clauses. The raw reads show side effects
 * the templates do not return: update_time being set, the logical-delete flag, and nulls written
 * by non-selective updates. One test swaps the static AutomaticParameterSetting.deleteField and
 * puts it back in a finally block.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.AutomaticParameterSetting;
import com.fast.mapper.base.MapperFastQuery;
import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperDB;
import com.fast.mapper.fastmapper.MapperEntity;
import com.fast.mapper.template.DeleteTemplate;
import com.fast.mapper.template.SelectTemplate;
import com.fast.mapper.template.UpdataTemplate;
import com.fast.mapper.template.UpdateTemplate;
import com.github.pagehelper.PageInfo;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TemplatesTest extends ExampleTestBase {

    @Autowired
    private StudentMapper studentMapper;

    /**
     * Builds a fresh age >= n condition each call, so tests never share a query object.
     */
    private CompoundQuery ageAtLeast(int age) {
        CompoundQuery compoundQuery = new CompoundQuery();
        MapperFastQuery.create(compoundQuery, "age").greaterOrEqual(age);
        return compoundQuery;
    }

    @Test
    void selectTemplate() {
        Student tom = insert("Tom", 18);
        insert("Ann", 20);
        insert("Bob", 22);
        SelectTemplate<Student> select = fastMapperConstructor.select(Student.class);

        assertThat(select.findByPrimaryKey(tom.getId()).getName()).isEqualTo("Tom");
        assertThat(select.findOne(new Student("Ann", null)).getAge()).isEqualTo(20);
        // No matching row yields null rather than an exception.
        assertThat(select.findOne(new Student("Zed", null))).isNull();
        assertThat(names(select.findAll(new Student(null, 22)))).containsExactly("Bob");
        assertThat(select.findCount(new Student())).isEqualTo(3);
        // Descending age gives Bob, Ann, Tom; ascending name gives Ann, Bob, Tom.
        assertThat(names(select.findAllOrderBy(new Student(), "age", true))).containsExactly("Bob", "Ann", "Tom");
        assertThat(names(select.findAllOrderBy(new Student(), "name", false))).containsExactly("Ann", "Bob", "Tom");

        PageInfo<Student> page = select.findPage(new Student(), 1, 2);
        assertThat(page.getTotal()).isEqualTo(3);
        assertThat(page.getList()).hasSize(2);
        // Page 2 of size 2 over the age-descending order Bob, Ann, Tom holds only the third row,
        // Tom.
        assertThat(names(select.findPageOrderBy(new Student(), "age", true, 2, 2).getList())).containsExactly("Tom");
        assertThat(names(select.findByIn("name", Arrays.asList("Tom", "Bob")))).containsExactlyInAnyOrder("Tom", "Bob");
        assertThat(select.findCompoundQueryCount(ageAtLeast(20))).isEqualTo(2);
        // The page holds one row, but the total still counts both matches (Ann 20, Bob 22).
        assertThat(select.findCompoundQueryPage(ageAtLeast(20), 1, 1).getTotal()).isEqualTo(2);
    }

    @Test
    void updateTemplate() {
        Student tom = insert("Tom", 18);
        insert("Ann", 20);
        insert("Bob", 22);
        UpdateTemplate<Student> update = fastMapperConstructor.update(Student.class);

        Student change = new Student(null, 19);
        change.setId(tom.getId());
        assertThat(update.updateByPrimaryKeySelective(change)).isEqualTo(1);
        // The selective update changed only age and kept the name Tom, and it also set
        // update_time.
        assertThat(column("name", "age = 19 AND update_time IS NOT NULL")).containsExactly("Tom");
        // The non-selective update writes every column, so the null name in change clears Tom's
        // name.
        assertThat(update.updateByPrimaryKey(change)).isEqualTo(1);
        assertThat(column("name", "id = ?", tom.getId())).containsNull();

        assertThat(update.updateByExampleSelective(new MapperEntity.ExampleUpdate<>(new Student("Ann", null), new Student(null, 30)))).isEqualTo(1);
        assertThat(update.updateByIn(new Student(null, 40), "name", Arrays.asList("Ann", "Bob"))).isEqualTo(2);
        // Ann and Bob now have age 40 and match age >= 40, so both are renamed Old; Tom at 19 is
        // not.
        assertThat(update.updateCompoundQuery(ageAtLeast(40), new Student("Old", null))).isEqualTo(2);
        assertThat(column("age", "name = ?", "Old")).containsExactly("40", "40");
    }

    @Test
    void olderUpdataTemplate() {
        Student tom = insert("Tom", 18);
        insert("Ann", 20);
        // UpdataTemplate is built from a MapperDB that wraps StudentMapper and the entity class,
        // not from fastMapperConstructor.
        UpdataTemplate<Student> update = UpdataTemplate.getUpdataTemplate(MapperDB.getMapperDB(studentMapper, Student.class));

        Student change = new Student(null, 19);
        change.setId(tom.getId());
        assertThat(update.updateByPrimaryKeySelective(change)).isEqualTo(1);
        assertThat(column("age", "name = ? AND update_time IS NOT NULL", "Tom")).containsExactly("19");
        assertThat(update.updateByPrimaryKey(change)).isEqualTo(1);
        assertThat(column("name", "id = ?", tom.getId())).containsNull();

        assertThat(update.updateByExampleSelective(new MapperEntity.ExampleUpdate<>(new Student("Ann", null), new Student(null, 30)))).isEqualTo(1);
        // Only Ann has age 30 after the previous update, so one row is renamed Bea.
        assertThat(update.updateByIn(new Student("Bea", null), "age", Arrays.asList(30))).isEqualTo(1);
        // Tom is at 19, so age >= 30 matches only Bea, whose age becomes 31.
        assertThat(update.updateCompoundQueryPage(ageAtLeast(30), new Student(null, 31))).isEqualTo(1);
        assertThat(column("age", "name = ?", "Bea")).containsExactly("31");
    }

    @Test
    void logicalDeletesKeepRowsAndPhysicalDeletesRemoveThem() {
        Student tom = insert("Tom", 18);
        insert("Ann", 20);
        insert("Bob", 22);
        insert("Dan", 24);
        DeleteTemplate<Student> delete = fastMapperConstructor.delete(Student.class);

        assertThat(delete.delete(new Student("Ann", null))).isEqualTo(1);
        assertThat(delete.deleteByPrimaryKey(tom.getId())).isEqualTo(1);
        assertThat(delete.deleteByIn("name", Arrays.asList("Bob"))).isEqualTo(1);
        // Ages are 18, 20, 22 and 24, so age >= 24 matches only Dan.
        assertThat(delete.deleteCompoundQuery(ageAtLeast(24))).isEqualTo(1);
        // All four logical deletes leave their rows, flagged deleted = 1 with update_time set.
        assertThat(column("name", "deleted = 1 AND update_time IS NOT NULL")).containsExactly("Ann", "Bob", "Dan", "Tom");

        // The physical deletes still find rows already flagged as deleted, so each returns 1 and
        // the table ends up empty.
        assertThat(delete.deleteNo(new Student("Ann", null))).isEqualTo(1);
        assertThat(delete.deleteNoByPrimaryKey(tom.getId())).isEqualTo(1);
        assertThat(delete.deleteNoByIn("name", Arrays.asList("Bob"))).isEqualTo(1);
        assertThat(delete.deleteNoCompoundQuery(ageAtLeast(24))).isEqualTo(1);
        assertThat(column("name", "1 = 1")).isEmpty();
    }

    @Test
    void logicalDeleteWithoutItsSettingsIsAnError() {
        Student tom = insert("Tom", 18);
        String deleteField = AutomaticParameterSetting.deleteField;
        // Clearing the static setting makes logical delete fail; the finally block restores it so
        // that other tests keep working.
        AutomaticParameterSetting.deleteField = null;
        try {
            assertThatThrownBy(() -> fastMapperConstructor.delete(Student.class).deleteByPrimaryKey(tom.getId()))
                    .hasMessage("未设置逻辑删除参数");
        } finally {
            AutomaticParameterSetting.deleteField = deleteField;
        }
        // The failed call wrote nothing, so Tom's deleted column is still null.
        assertThat(column("deleted", "id = ?", tom.getId())).containsNull();
    }
}
