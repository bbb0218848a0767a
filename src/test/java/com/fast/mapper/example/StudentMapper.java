/*
 * Adds two Student join queries to the generic mapper. MyBatis builds their SQL from the
 * MultiTableQuery argument by calling the named jointTableQuery method, on FastExpansion for one
 * and on SQLExpansion for the other.
 */
package com.fast.mapper.example;

import com.fast.mapper.fastmapper.FastExpansion;
import com.fast.mapper.fastmapper.FastMapper;
import com.fast.mapper.fastmapper.MultiTableQuery;
import com.fast.mapper.fastmapper.SQLExpansion;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

public interface StudentMapper extends FastMapper<Student> {

    @SelectProvider(type = FastExpansion.class, method = "jointTableQuery")
    List<Student> jointTableQuery(MultiTableQuery multiTableQuery);

    @SelectProvider(type = SQLExpansion.class, method = "jointTableQuery")
    List<Student> sqlJointTableQuery(MultiTableQuery multiTableQuery);
}
