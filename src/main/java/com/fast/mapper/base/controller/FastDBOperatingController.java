package com.fast.mapper.base.controller;

import com.fast.mapper.base.FastBaseDBOperatingImpl;

/**
 * <pre>
 * 数据库操作控制器,继承即获取数据库操作接口
 * </pre>
 */
public class FastDBOperatingController<Pojo> extends FastBaseDBOperatingImpl<Pojo>{
}
