/*
 * Tests joins of students to their score rows through both mapper join methods, with conditions on
 * each table held in separate CompoundQuery objects. Each check builds a fresh MultiTableQuery per
 * builder, links Score.studentId to Student.id, applies the condition callbacks and expects
 * exactly the given names in order. Seed names include quotes and a backslash, and one row has a
 * fixed create time, so the tests can check that values are matched as whole literals.
 */
package com.fast.mapper.example;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.MultiTableQuery;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class JoinQueryTest extends ExampleTestBase {

    @Autowired
    private StudentMapper studentMapper;

    @BeforeEach
    void studentsWithScores() {
        // Each score is four times the age: 72, 80, 88 and 120.
        for (Student student : new Student[]{insert("Tom", 18), insert("Ann", 20), insert("Bob", 22), insert("a\"b\\c", 30)}) {
            fastMapperConstructor.insert(Score.class).insert(new Score(student.getId(), student.getAge() * 4));
        }
        // Gives Ann a known create time that a Date condition matches below.
        jdbcTemplate.update("UPDATE student SET create_time = ? WHERE name = ?", "2026-01-02 03:04:05", "Ann");
    }

    /**
     * Students joined to their score rows, with conditions on each table (none on the student table
     * where studentQuery is null), through both SQL builders, each with a query of its own.
     */
    private void assertJoin(Consumer<CompoundQuery> studentQuery, Consumer<CompoundQuery> scoreQuery, String... names) {
        // Both builders must return the same names for the same query.
        List<Function<MultiTableQuery, List<Student>>> builders = Arrays.asList(studentMapper::jointTableQuery, studentMapper::sqlJointTableQuery);
        for (Function<MultiTableQuery, List<Student>> builder : builders) {
            // A new query per builder, because the callbacks append to lists and a reused query
            // would carry every condition twice.
            MultiTableQuery multiTableQuery = new MultiTableQuery();
            multiTableQuery.setQueryTable(Student.class);
            MultiTableQuery.TableQuery studentTable = multiTableQuery.createTableQuery(Student.class);
            if (studentQuery != null) {
                studentQuery.accept(studentTable.query());
            }
            scoreQuery.accept(multiTableQuery.createTableQuery(Score.class).query());
            // Score.studentId = Student.id joins each score to its student.
            MultiTableQuery.TableEqual tableEqual = multiTableQuery.createTableFieldEqual(Score.class, Student.class);
            tableEqual.setField("studentId");
            tableEqual.setEqualField("id");

            assertThat(names(builder.apply(multiTableQuery))).containsExactly(names);
        }
    }

    @Test
    void joinedTablesWithConditionsAndOrder() {
        assertJoin(student -> {
            // 18..22 and the o pattern keep Tom and Bob, and the null checks keep them both; the
            // result is sorted by age descending.
            student.addRangeQuery("age", 18, 22);
            student.addLikeQuery("name", "%o%");
            student.addNotNullFieldsQuery("createTime");
            student.addNullFieldsQuery("deleted");
            student.addOrderByQuery("age", true);
        }, score -> {
            // 72 and 88 are Tom's and Bob's scores, and both lie within the 72..88 bounds.
            score.addInQuery("score", 72, 88);
            score.addGreaterOrEqualFieldsQuery("score", 72);
            score.addLessOrEqualFieldsQuery("score", 88);
        }, "Bob", "Tom");
    }

    @Test
    void joinedTableWithoutConditions() {
        assertJoin(null, score -> {
            // Scores of at least 80 belong to Ann (80), Bob (88) and the quoted name (120), listed
            // by score descending.
            score.addGreaterOrEqualFieldsQuery("score", 80);
            score.addOrderByQuery("score", true);
        }, "a\"b\\c", "Bob", "Ann");
    }

    @Test
    void inListWithNullOrNoValues() {
        // The null value matches nothing, so only 72 returns Tom; the empty list returns no rows.
        assertJoin(null, score -> score.addInQuery("score", 72, null), "Tom");
        assertJoin(null, score -> score.addInQuery("score", Collections.emptyList()));
    }

    @Test
    void valuesStayInsideTheirLiterals() throws Exception {
        assertJoin(student -> student.addEqualFieldQuery("name", "a\"b\\c"), score -> score.addEqualFieldQuery("score", 120), "a\"b\\c");
        // This name contains quotes but is matched as one whole string, so it finds no one.
        assertJoin(student -> student.addEqualFieldQuery("name", "x\" OR \"1\"=\"1"), score -> score.addNotNullFieldsQuery("score"));
        // A lone backslash must not escape the closing quote; no student has this name.
        assertJoin(student -> student.addEqualFieldQuery("name", "\\"), score -> score.addNotNullFieldsQuery("score"));

        // The same moment as Ann's seeded create time, so the Date condition matches only Ann.
        Date createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-02 03:04:05");
        assertJoin(student -> student.addEqualFieldQuery("createTime", createTime), score -> score.addNotNullFieldsQuery("score"), "Ann");
    }
}
