/*
 * MyBatis mapper for Attachment rows with String ids; it adds nothing to the inherited BaseMapper
 * operations.
 */
package com.quameria.api.modules.common.mapper;

import com.quameria.api.modules.common.entity.Attachment;
import com.quameria.spring.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AttachmentMapper extends BaseMapper<Attachment, String> {
}
