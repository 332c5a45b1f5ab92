/*
 * Attachment that points at one business object through a bizType and bizId pair; GAO_CUSTOMER is
 * the only kind defined.
 */
package com.quameria.api.modules.common.entity;

import com.quameria.spring.entity.UUIDEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Attachment extends UUIDEntity {

    protected BizType bizType;

    protected String bizId;

    public enum BizType {
        GAO_CUSTOMER
    }
}
