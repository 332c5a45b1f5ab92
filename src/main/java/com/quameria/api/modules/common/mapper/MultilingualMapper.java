/*
 * MyBatis mapper for Multilingual rows with String ids; it adds nothing to the inherited
 * BaseMapper operations.
 */
package com.quameria.api.modules.common.mapper;

import com.quameria.api.modules.common.entity.Multilingual;
import com.quameria.spring.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MultilingualMapper extends BaseMapper<Multilingual, String> {
}
