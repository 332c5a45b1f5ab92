/*
 * Each stored row applies one tag to one business object, identified by bizType, bizId and tagId.
 * GAO_CUSTOMER is the only business kind.
 */
package com.quameria.api.modules.common.entity;

import com.quameria.spring.entity.UUIDEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 标签应用
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TagApply extends UUIDEntity {

    protected BizType bizType;

    protected String bizId;

    protected String tagId;

    /**
     * 应用的标签 ID 列表，不入库
     */
    protected List<String> tagIdList;

    public enum BizType {
        GAO_CUSTOMER
    }
}
