/*
 * Stores attachments on top of AbstractEntityService, whose inherited delete and update work
 * through the mapper that mapper() returns. updateByBizId makes the given list the exact
 * attachment set of one business object. It first deletes rows bound to that object whose ids are
 * absent from the list, then rebinds each listed row to it. deleteByBizId reuses the same path
 * with no list.
 */
package com.quameria.api.modules.common.service.implement;

import com.quameria.api.modules.common.entity.Attachment;
import com.quameria.api.modules.common.mapper.AttachmentMapper;
import com.quameria.api.modules.common.service.AttachmentService;
import com.quameria.java.TimiJava;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 附件服务
 */
@Service
@RequiredArgsConstructor
public class AttachmentServiceImplement extends AbstractEntityService<Attachment, String> implements AttachmentService {

    private final AttachmentMapper mapper;

    @Override
    protected BaseMapper<Attachment, String> mapper() {
        return mapper;
    }

    @Override
    public void updateByBizId(Attachment.BizType bizType, String bizId, List<Attachment> attachmentList) {
        // A null list counts as empty. Only the ids of the passed attachments matter; their other
        // fields are ignored.
        Set<String> idSet = TimiJava.defaultIfNull(attachmentList, List.<Attachment>of()).stream()
            .map(Attachment::getId)
            .collect(Collectors.toSet());
        Attachment example = new Attachment();
        example.setBizType(bizType);
        example.setBizId(bizId);
        // Deletes run before rebinding. For example, if a and c are bound and the list is [a, b],
        // c is deleted here, and then a and b are bound below.
        for (Attachment attachment : mapper.selectAllByExample(example)) {
            if (!idSet.contains(attachment.getId())) {
                delete(attachment.getId());
            }
        }
        // Rows are read back from storage by id, so the type and id are set on stored data, not on
        // the caller's objects.
        for (Attachment attachment : mapper.selectByIdList(idSet)) {
            attachment.setBizType(bizType);
            attachment.setBizId(bizId);
            update(attachment);
        }
    }

    @Override
    public void deleteByBizId(Attachment.BizType bizType, String bizId) {
        // With null the id set is empty, so every bound attachment is deleted and nothing is
        // rebound.
        updateByBizId(bizType, bizId, null);
    }
}
