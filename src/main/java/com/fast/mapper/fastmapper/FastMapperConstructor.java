/*
 * Hands out insert, delete, update and select templates for an entity class without a hand-written
 * implementation. Each of the four public methods resolves the entity's mapper bean from Spring by
 * naming convention, wraps it with the class in a MapperDB, and passes that to the matching
 * template's static factory. The object holds no state, and every call repeats the lookup.
 */
package com.fast.mapper.fastmapper;

import com.fast.mapper.template.DeleteTemplate;
import com.fast.mapper.template.InsertTemplate;
import com.fast.mapper.template.SelectTemplate;
import com.fast.mapper.template.UpdateTemplate;
import com.fast.mapper.utils.SpringUtil;

import org.apache.commons.lang3.text.WordUtils;

/**
 * 快速构建mapper 使用方法：
 *
 * 1. 先注入fastMapperConstructor对象： @Autowired private FastMapperConstructor fastMapperConstructor
 * 2. 快速生成mapper，根据pojo实体类，自动生成操作数据库的插入修改删除查询语句，不需要创建实现mapper接口类
 *      例如：希望操作多个实体便可以如下获取
 *               SelectTemplate<Student> studentSelectTemplate = fastMapperConstructor.select(Student.class);
 *               SelectTemplate<Teacher> teacherSelectTemplate = fastMapperConstructor.select(Teacher.class);
 *               .......
 * 3. 识别出对应何种操作后 使用对应的四个操作模版 无论哪个模版都是独立的，无交叉
 *      InsertTemplate       添加模版
 *      DeleteTemplate       删除模版
 *      UpdateTemplate       修改模版
 *      SelectTemplate       查询模板
 *
 * 4. 根据条件（多参数，多个重载模版，且代码研发过程中使用参数化sql进行相应操作，
 *      其中直接使用sql字符串的模版部分被标注废弃，可使用其中的参数化sql方法）进行相应操作 返回模版适应的类型
 *      具体的参数可查看实现类了解
 *
 */
public class FastMapperConstructor {

    public FastMapperConstructor() {
    }

    public <Pojo> InsertTemplate<Pojo> insert(Class<Pojo> clazz) {
        MapperDB<Pojo> mapperDB = getMapperDB(clazz);
        return InsertTemplate.getInsertTemplate(mapperDB);
    }

    public <Pojo> DeleteTemplate<Pojo> delete(Class<Pojo> clazz) {
        MapperDB<Pojo> mapperDB = getMapperDB(clazz);
        return DeleteTemplate.getDeleteTemplate(mapperDB);
    }

    public <Pojo> UpdateTemplate<Pojo> update(Class<Pojo> clazz) {
        MapperDB<Pojo> mapperDB = getMapperDB(clazz);
        return UpdateTemplate.getUpdateTemplate(mapperDB);
    }

    public <Pojo> SelectTemplate<Pojo> select(Class<Pojo> clazz) {
        MapperDB<Pojo> mapperDB = getMapperDB(clazz);
        return SelectTemplate.getSelectTemplate(mapperDB);
    }

    /**
     * 获取对应实体的mapperDB 用于快速构造时使用
     */
    private <Pojo> MapperDB<Pojo> getMapperDB(Class<Pojo> clazz) {
        // The bean name is the simple class name plus Mapper with its first letter lowered:
        // Student gives studentMapper, so the entity's FastMapper interface must be named
        // StudentMapper and registered under that default name.
        String className = WordUtils.uncapitalize(clazz.getSimpleName() + "Mapper");
        // The cast to FastMapper is checked at runtime, so a bean of another type under that name
        // fails here with ClassCastException.
        FastMapper<Pojo> mapper = (FastMapper<Pojo>) SpringUtil.getBean(className);
        return MapperDB.getMapperDB(mapper, clazz);
    }
}
