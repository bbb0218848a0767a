/*
 * Drives the REST routes through MockMvc. It covers the student controller's insert, select, page,
 * compound query, update and delete routes, the older select controller, and the error raised when
 * fastOne finds two rows. Each call sends a JSON body and requires HTTP 200, and the results are
 * checked either in the JSON response or directly in the table.
 */
package com.fast.mapper.example;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class RestRoutesTest extends ExampleTestBase {

    @Autowired
    private MockMvc mockMvc;

    private ResultActions call(MockHttpServletRequestBuilder request, String json) throws Exception {
        // Requires status 200 on every call, so a failing route fails the test right here.
        return mockMvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(status().isOk());
    }

    @Test
    void studentControllerServesTheOperatingRoutes() throws Exception {
        call(post("/student/fastInsert"), "{\"name\":\"Tom\",\"age\":18}").andExpect(content().string("1"));
        call(post("/student/fastInsert"), "{\"name\":\"Ann\",\"age\":20}");
        // The ids are read back from the table because the insert route returns only the row
        // count.
        String tom = column("id", "name = ?", "Tom").get(0);
        String ann = column("id", "name = ?", "Ann").get(0);

        call(get("/student/fastById/" + tom), "").andExpect(jsonPath("$.name").value("Tom"));
        call(post("/student/fastAll"), "{}").andExpect(jsonPath("$.length()").value(2));
        call(post("/student/fastByPage/1/1"), "{}")
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.list.length()").value(1));
        // Only Ann's age of 20 is greater than 18, so the total is 1.
        call(post("/student/fastCompoundQuery/1/10"), "{\"greaterFieldsQuery\":[{\"fieldName\":\"age\",\"value\":18}]}")
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.list[0].name").value("Ann"));

        call(post("/student/fastUpdateByPrimaryKeySelective"), "{\"id\":\"" + tom + "\",\"age\":19}").andExpect(content().string("1"));
        // The selective update also stamps update_time.
        assertThat(column("age", "id = ? AND update_time IS NOT NULL", tom)).containsExactly("19");

        call(post("/student/fastDelete"), "{\"name\":\"Ann\"}").andExpect(content().string("1"));
        // The delete route marks the row deleted = 1 instead of removing it.
        assertThat(column("deleted", "id = ?", ann)).containsExactly("1");

        // This route removes Tom's row outright, leaving only Ann's marked row.
        call(post("/student/fastDeleteNoByPrimaryKey/" + tom), "").andExpect(content().string("1"));
        assertThat(column("name", "1 = 1")).containsExactly("Ann");
    }

    @Test
    void olderSelectControllerAnswers() throws Exception {
        String tom = insert("Tom", 18).getId();
        insert("Ann", 20);

        call(get("/old/student/fastById/" + tom), "").andExpect(jsonPath("$.name").value("Tom"));
        // The older controller answers the same route names under /old/student.
        call(post("/old/student/fastByPage/1/10"), "{}").andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void fastOneMatchingTwoRowsIsAnError() {
        insert("Tom", 18);
        insert("Tom", 20);

        // With two Tom rows, findOne throws; MockMvc passes this on as an exception, and the test
        // checks its root cause message.
        assertThatThrownBy(() -> call(post("/student/fastOne"), "{\"name\":\"Tom\"}"))
                .getRootCause().hasMessageStartingWith("findOne:查询到的数量不为1");
    }
}
