/*
 * MyBatis mapper for Logger rows with String ids, using only inherited BaseMapper operations.
 */
package com.quameria.api.modules.system.mapper;

import com.quameria.api.modules.system.entity.Logger;
import com.quameria.spring.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LoggerMapper extends BaseMapper<Logger, String> {
}
