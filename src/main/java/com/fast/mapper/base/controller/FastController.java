package com.fast.mapper.base.controller;

import com.fast.mapper.base.FastBaseSelectImpl;

/**
 * <pre>
 * 查询控制器,继承即向controller注册了CURD
 * </pre>
 * @param <Pojo> 操作实体
 */
public class FastController<Pojo> extends FastBaseSelectImpl<Pojo>{
}
