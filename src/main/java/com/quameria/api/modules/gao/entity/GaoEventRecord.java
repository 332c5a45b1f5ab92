/*
 * Event record tied to one GAO customer by customerId and removed when that customer is deleted.
 */
package com.quameria.api.modules.gao.entity;

import com.quameria.spring.entity.UUIDEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * GAO 事件记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GaoEventRecord extends UUIDEntity {

  protected String customerId;
}
