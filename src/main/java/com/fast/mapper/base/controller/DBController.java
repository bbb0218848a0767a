package com.fast.mapper.base.controller;

import com.fast.mapper.base.DBSelectBaseImpl;

/**
 * 通用查询controller
 */
public class DBController<Pojo> extends DBSelectBaseImpl<Pojo> {
}
