/*
 * Runs one scenario through StudentService, with every call coming from FastBaseServiceImpl. It
 * inserts three students, reads them back by key, by example, by IN list, sorted and paged, and
 * then updates and deletes them. The same CompoundQuery instance is reused for the query, the
 * update and the delete. So the later steps depend on the ages that earlier updates wrote.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.MapperFastQuery;
import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MapperEntity;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class ServiceTest extends ExampleTestBase {

    @Autowired
    private StudentService studentService;

    @Test
    void serviceBaseClassReadsAndWrites() {
        Student tom = new Student("Tom", 18);
        // Insert returns the row count and fills in the generated id on the passed object, which
        // the by-key calls below rely on.
        assertThat(studentService.fastInsert(tom)).isEqualTo(1);
        studentService.fastInsert(new Student("Ann", 20));
        studentService.fastInsert(new Student("Bob", 22));

        assertThat(studentService.fastById(tom.getId()).getName()).isEqualTo("Tom");
        assertThat(studentService.fastOne(new Student("Ann", null)).getAge()).isEqualTo(20);
        // An entity with all fields null adds no conditions, so all three rows match.
        assertThat(studentService.fastAll(new Student())).hasSize(3);
        // age IN (18, 22) matches Tom and Bob, so the result has 2 rows.
        assertThat(studentService.fastByIn(new MapperEntity.InQuery("age", Arrays.asList(18, 22)))).hasSize(2);
        MapperEntity.SelectOrderByQuery<Student> byAge = new MapperEntity.SelectOrderByQuery<>();
        byAge.setEntity(new Student());
        byAge.setOrderByName("age");
        byAge.setDesc(true);
        // Descending by age gives 22, 20, 18, which is Bob, Ann, Tom; page 1 of size 1 below keeps
        // only Bob.
        assertThat(names(studentService.fastAllOrderBy(byAge))).containsExactly("Bob", "Ann", "Tom");
        assertThat(names(studentService.fastPageOrderBy(byAge, 1, 1).getList())).containsExactly("Bob");
        // The total counts every matching row (3), not just the 2 on the page.
        assertThat(studentService.fastByPage(new Student(), 1, 2).getTotal()).isEqualTo(3);
        CompoundQuery adults = new CompoundQuery();
        // Ages 20 and 22 are greater than 19, so the query matches Ann and Bob.
        MapperFastQuery.create(adults, "age").greater(19);
        assertThat(studentService.fastCompoundQuery(adults, 1, 10).getTotal()).isEqualTo(2);

        MapperEntity.UpdateCompoundQuery<Student> update = new MapperEntity.UpdateCompoundQuery<>();
        update.setCompoundQuery(adults);
        update.setEntity(new Student(null, 40));
        // Sets age 40 on the two rows matched by age > 19; the null name in the entity is not
        // written.
        assertThat(studentService.fastUpdateCompoundQuery(update)).isEqualTo(2);
        Student change = new Student(null, 19);
        change.setId(tom.getId());
        assertThat(studentService.fastUpdateByPrimaryKeySelective(change)).isEqualTo(1);
        // After the updates, Ann and Bob are at 40 and Tom is at 19.
        assertThat(column("age", "1 = 1")).containsExactly("40", "40", "19");

        assertThat(studentService.fastDeleteByPrimaryKey(tom.getId())).isEqualTo(1);
        // Ann and Bob still match age > 19 at age 40; Tom (19, already deleted) does not, hence 2.
        assertThat(studentService.fastDeleteCompoundQuery(adults)).isEqualTo(2);
        // Deletes here are logical: all three rows stay in the table with deleted = 1.
        assertThat(column("name", "deleted = 1")).containsExactly("Ann", "Bob", "Tom");
    }
}
