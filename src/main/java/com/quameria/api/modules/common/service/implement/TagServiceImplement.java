/*
 * Replaces the tags of one business object. apply deletes every TagApply row for the bizType and
 * bizId pair, then creates one row per given tag id, so the result matches the list exactly.
 */
package com.quameria.api.modules.common.service.implement;

import com.quameria.api.modules.common.entity.TagApply;
import com.quameria.api.modules.common.mapper.TagApplyMapper;
import com.quameria.api.modules.common.service.TagService;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 标签服务
 */
@Service
@RequiredArgsConstructor
public class TagServiceImplement extends AbstractEntityService<TagApply, String> implements TagService {

    private final TagApplyMapper mapper;

    @Override
    protected BaseMapper<TagApply, String> mapper() {
        return mapper;
    }

    @Override
    public void apply(TagApply.BizType bizType, String bizId, List<String> tagIdList) {
        TagApply example = new TagApply();
        example.setBizType(bizType);
        example.setBizId(bizId);
        for (TagApply tagApply : mapper.selectAllByExample(example)) {
            delete(tagApply.getId());
        }
        // A null tagIdList makes this loop throw NullPointerException after the old rows are
        // already deleted.
        for (String tagId : tagIdList) {
            // One example object is reused for every insert; only tagId changes between rows.
            example.setTagId(tagId);
            create(example);
        }
    }
}
