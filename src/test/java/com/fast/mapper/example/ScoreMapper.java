/*
 * Mapper for Score that inherits all of FastMapper's generic operations.
 */
package com.fast.mapper.example;

import com.fast.mapper.fastmapper.FastMapper;

public interface ScoreMapper extends FastMapper<Score> {
}
