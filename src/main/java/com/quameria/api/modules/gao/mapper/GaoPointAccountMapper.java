/*
 * MyBatis mapper for GaoPointAccount rows with String ids, using only inherited BaseMapper
 * operations.
 */
package com.quameria.api.modules.gao.mapper;

import com.quameria.api.modules.gao.entity.GaoPointAccount;
import com.quameria.spring.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GaoPointAccountMapper extends BaseMapper<GaoPointAccount, String> {
}
