/*
 * Contract for setting the full tag list of one business object in a single call.
 */
package com.quameria.api.modules.common.service;

import com.quameria.api.modules.common.entity.TagApply;

import java.util.List;

/**
 * 标签服务
 */
public interface TagService {

    void apply(TagApply.BizType bizType, String bizId, List<String> tagIdList);
}
