package com.fast.mapper.base.controller;

import com.fast.mapper.base.DBOperatingBaseImpl;

/**
 * 通用查询与更新controller
 */
public class DBBaseOperatingController<Pojo> extends DBOperatingBaseImpl<Pojo> {
}
