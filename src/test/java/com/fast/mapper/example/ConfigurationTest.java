/*
 * Checks what the library sets up with no extra configuration: mapper scanning, core beans, the
 * static field-name defaults in AutomaticParameterSetting, and filling of the primary key and
 * create time on insert.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.AutomaticParameterSetting;
import com.fast.mapper.fastmapper.FastMapperConstructor;
import com.fast.mapper.template.DBTemplateUtils;
import com.fast.mapper.utils.SpringUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

class ConfigurationTest extends ExampleTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void libraryRegistrationAloneScansMappersAndAppliesDefaults() {
        assertThat(context.getBean("studentMapper")).isInstanceOf(StudentMapper.class);
        assertThat(context.getBean(FastMapperConstructor.class)).isNotNull();
        assertThat(context.getBean(SpringUtil.class)).isNotNull();
        assertThat(AutomaticParameterSetting.createTimeField).isEqualTo("createTime");
        assertThat(AutomaticParameterSetting.updateTimeField).isEqualTo("updateTime");
        assertThat(AutomaticParameterSetting.primaryKeyField).isEqualTo("id");
        assertThat(AutomaticParameterSetting.primaryKeyType).isEqualTo("UUID");
        assertThat(AutomaticParameterSetting.deleteField).isEqualTo("deleted");
        assertThat(AutomaticParameterSetting.deleteValue).isTrue();
    }

    @Test
    void insertGeneratesKeyAndStampsCreateTime() {
        Student student = insert("Tom", 18);

        // 32 characters with no hyphens is the form UUIDGenerator produces.
        assertThat(student.getId()).hasSize(32).doesNotContain("-");
        assertThat(student.getCreateTime()).isNotNull();
        // Reads the row back with plain SQL, so the key and the stamp are checked in the table and
        // not only on the object.
        assertThat(column("name", "id = ? AND create_time IS NOT NULL", student.getId())).containsExactly("Tom");
    }

    @Test
    void uuidKeyOnlyWhenEmptyAndOfUuidType() {
        Student given = new Student("Ann", 20);
        // A key already set is kept as given; no UUID replaces it.
        given.setId("given-key");
        fastMapperConstructor.insert(Student.class).insert(given);
        assertThat(column("id", "name = ?", "Ann")).containsExactly("given-key");

        // The key type is a static field shared by all tests, so it is saved here and restored in
        // finally, keeping other tests on UUID.
        String keyType = AutomaticParameterSetting.primaryKeyType;
        AutomaticParameterSetting.primaryKeyType = "AUTO";
        try {
            Student other = new Student("Bob", 22);
            // With a key type other than UUID, setPrimaryKey leaves the id null.
            new DBTemplateUtils().setPrimaryKey(other);
            assertThat(other.getId()).isNull();
        } finally {
            AutomaticParameterSetting.primaryKeyType = keyType;
        }
    }
}
