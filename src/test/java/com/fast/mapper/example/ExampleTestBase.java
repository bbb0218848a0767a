/*
 * Base for the example tests: it wires the mapper constructor and a JdbcTemplate and empties both
 * tables before each test. It also offers helpers to insert students and to read names or single
 * columns back.
 */
package com.fast.mapper.example;

import com.fast.mapper.fastmapper.CompoundQuery;
import com.fast.mapper.fastmapper.FastMapperConstructor;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The example application against MariaDB, with empty tables before each test.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ExampleTestBase {

    @Autowired
    protected FastMapperConstructor fastMapperConstructor;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @BeforeEach
    void emptyTables() {
        jdbcTemplate.update("DELETE FROM student");
        jdbcTemplate.update("DELETE FROM score");
    }

    protected Student insert(String name, Integer age) {
        Student student = new Student(name, age);
        // The returned object carries the id and timestamps that insert filled in.
        fastMapperConstructor.insert(Student.class).insert(student);
        return student;
    }

    protected List<String> names(List<Student> students) {
        return students.stream().map(Student::getName).collect(Collectors.toList());
    }

    protected List<String> names(CompoundQuery compoundQuery) {
        // Page 1 of size 10 holds every row the tests seed, so the page is the whole result.
        return names(fastMapperConstructor.select(Student.class).findCompoundQueryPage(compoundQuery, 1, 10).getList());
    }

    protected List<String> column(String column, String where, Object... args) {
        // column and where are placed into the SQL text and only args are bound; sorting by name
        // lets tests compare lists in order.
        return jdbcTemplate.queryForList("SELECT " + column + " FROM student WHERE " + where + " ORDER BY name", String.class, args);
    }
}
