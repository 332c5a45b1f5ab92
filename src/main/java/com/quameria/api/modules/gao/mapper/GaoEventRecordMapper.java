/*
 * MyBatis mapper for GaoEventRecord rows with String ids, using only inherited BaseMapper
 * operations.
 */
package com.quameria.api.modules.gao.mapper;

import com.quameria.api.modules.gao.entity.GaoEventRecord;
import com.quameria.spring.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GaoEventRecordMapper extends BaseMapper<GaoEventRecord, String> {
}
