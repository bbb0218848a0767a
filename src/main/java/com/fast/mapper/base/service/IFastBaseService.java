package com.fast.mapper.base.service;

import com.fast.mapper.base.IDBOperatingBase;

/**
 * 快捷base
 */
public interface IFastBaseService<Pojo> extends IDBOperatingBase<Pojo> {
}
