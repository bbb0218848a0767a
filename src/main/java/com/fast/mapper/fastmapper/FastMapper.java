package com.fast.mapper.fastmapper;

import tk.mybatis.mapper.common.Mapper;

/**
 *
 * 正常情况下应该继承这个接口，而不是继承tk的接口
 *
 * @see Mapper
 */
public interface FastMapper<T> extends Mapper<T> {
}
