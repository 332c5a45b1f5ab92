/*
 * Contract for keeping the attachments of one business object, named by type and id, in step with
 * a list, or removing them all.
 */
package com.quameria.api.modules.common.service;

import com.quameria.api.modules.common.entity.Attachment;

import java.util.List;

/**
 * 附件服务
 */
public interface AttachmentService {

    void updateByBizId(Attachment.BizType bizType, String bizId, List<Attachment> attachmentList);

    void deleteByBizId(Attachment.BizType bizType, String bizId);
}
