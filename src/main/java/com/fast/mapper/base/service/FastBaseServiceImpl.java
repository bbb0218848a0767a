package com.fast.mapper.base.service;

import com.fast.mapper.base.DBOperatingBaseImpl;

/**
 * 快捷base实现
 */
public class FastBaseServiceImpl<Pojo> extends DBOperatingBaseImpl<Pojo> implements IFastBaseService<Pojo> {
}
