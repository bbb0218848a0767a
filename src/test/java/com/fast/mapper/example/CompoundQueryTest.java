/*
 * Tests CompoundQuery conditions against four seeded students, reading names back through a paged
 * compound query, and tests conditions carried by an entity itself. Helpers bind a MapperFastQuery
 * builder to one field of a CompoundQuery, and each chained call adds an entry for that field. The
 * results show that calls after or() land in the or group. Expectations are traced by hand against
 * the seed rows, including Dan's null age.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.MapperFastQuery;
import com.fast.mapper.fastmapper.CompoundQuery;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class CompoundQueryTest extends ExampleTestBase {

    @BeforeEach
    void students() {
        // Ages 18, 20 and 22 plus a null age, so every bound and null check splits the rows
        // differently.
        insert("Tom", 18);
        insert("Ann", 20);
        insert("Bob", 22);
        insert("Dan", null);
    }

    private MapperFastQuery name(CompoundQuery compoundQuery) {
        return MapperFastQuery.create(compoundQuery, "name");
    }

    private MapperFastQuery age(CompoundQuery compoundQuery) {
        return MapperFastQuery.create(compoundQuery, "age");
    }

    @Test
    void andConditionsAndOrdering() {
        CompoundQuery equal = new CompoundQuery();
        name(equal).equal("Ann");
        assertThat(names(equal)).containsExactly("Ann");

        CompoundQuery range = new CompoundQuery();
        // The range is inclusive: 19..22 keeps Ann at 20 and Bob at 22, sorted by age descending.
        age(range).range(19, 22).orderByDesc();
        assertThat(names(range)).containsExactly("Bob", "Ann");

        CompoundQuery inLike = new CompoundQuery();
        // Of Tom, Bob and Dan, only Tom and Bob contain o; ascending order puts Bob first.
        name(inLike).in(Arrays.asList("Tom", "Bob", "Dan")).like("%o%").orderByAsc();
        assertThat(names(inLike)).containsExactly("Bob", "Tom");

        CompoundQuery bounds = new CompoundQuery();
        // >= 18 and <= 22 keep three rows, > 18 drops Tom and < 22 drops Bob, leaving Ann; Dan's
        // null age fails every comparison.
        age(bounds).greaterOrEqual(18).lessOrEqual(22).greater(18).less(22);
        assertThat(names(bounds)).containsExactly("Ann");

        CompoundQuery nulls = new CompoundQuery();
        age(nulls).isNull();
        assertThat(names(nulls)).containsExactly("Dan");
        CompoundQuery notNulls = new CompoundQuery();
        // Dan's null age is left out, and the rest sort by age descending.
        age(notNulls).notNull().orderByDesc();
        assertThat(names(notNulls)).containsExactly("Bob", "Ann", "Tom");

        CompoundQuery twoKeys = new CompoundQuery();
        // Names are unique, so the second key never decides the order; this only shows that a
        // second key leaves the first in force.
        name(twoKeys).orderByAsc();
        age(twoKeys).orderByDesc();
        assertThat(names(twoKeys)).containsExactly("Ann", "Bob", "Dan", "Tom");
    }

    @Test
    void orGroupConditions() {
        CompoundQuery likeRange = new CompoundQuery();
        // No one is named Nobody, so rows come from the or group: Tom by like, Ann by the 19..20
        // range and Bob by >= 22.
        name(likeRange).equal("Nobody").or().like("T%");
        age(likeRange).or().range(19, 20).greaterOrEqual(22);
        assertThat(names(likeRange)).containsExactlyInAnyOrder("Tom", "Ann", "Bob");

        CompoundQuery inGreaterLess = new CompoundQuery();
        // Age 0 matches no one; in the or group, > 21 gives Bob, < 19 gives Tom and the in adds
        // Dan, so or entries join with or even across fields.
        age(inGreaterLess).equal(0).or().greater(21).less(19);
        name(inGreaterLess).or().in("Dan");
        assertThat(names(inGreaterLess)).containsExactlyInAnyOrder("Tom", "Bob", "Dan");

        CompoundQuery notNullLessOrEqual = new CompoundQuery();
        name(notNullLessOrEqual).equal("Nobody").or().equal("Dan");
        // notNull alone in the or group matches Tom, Ann and Bob, and equal Dan adds Dan, so every
        // row returns.
        age(notNullLessOrEqual).or().notNull().lessOrEqual(20);
        assertThat(names(notNullLessOrEqual)).containsExactlyInAnyOrder("Tom", "Ann", "Bob", "Dan");

        CompoundQuery andSqlBesideOr = new CompoundQuery();
        name(andSqlBesideOr).equal("Tom");
        // andSql joins the outer condition: name Tom with age > 17 gives Tom, and the or group's
        // null age adds Dan.
        andSqlBesideOr.setAndSql(Collections.singletonList("age > 17"));
        age(andSqlBesideOr).or().isNull();
        assertThat(names(andSqlBesideOr)).containsExactlyInAnyOrder("Tom", "Dan");
    }

    @Test
    void entityOwnConditionsThroughFastPojoFunction() {
        Student student = new Student();
        // The conditions ride on the entity rather than on a CompoundQuery: of the listed names,
        // Tom and Bob contain o, and both ages fall within 18..22.
        student.query("name").like("%o%").in("Tom", "Bob", "Dan");
        student.query("age").range(18, 22).greaterOrEqual(18).lessOrEqual(22).notNull().orderByDesc();
        assertThat(names(fastMapperConstructor.select(Student.class).findAll(student))).containsExactly("Bob", "Tom");

        Student nullAge = new Student();
        // Only Dan has both a null age and that name; the entity's own fields are null and add
        // nothing.
        nullAge.query("age").isNull();
        nullAge.query("name").equal("Dan").orderByAsc();
        assertThat(names(fastMapperConstructor.select(Student.class).findAll(nullAge))).containsExactly("Dan");
    }

    @Test
    void findAllOnPlainEntity() {
        fastMapperConstructor.insert(Score.class).insert(new Score("s1", 90));
        fastMapperConstructor.insert(Score.class).insert(new Score("s2", 80));

        // An empty entity matches both rows, and a null student id with score 80 matches only s2,
        // so null fields add no condition.
        assertThat(fastMapperConstructor.select(Score.class).findAll(new Score())).hasSize(2);
        assertThat(fastMapperConstructor.select(Score.class).findAll(new Score(null, 80)))
                .extracting(Score::getStudentId).containsExactly("s2");
    }
}
