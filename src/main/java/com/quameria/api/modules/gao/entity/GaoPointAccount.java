/*
 * Point account of one customer in one store, looked up by the storeId and customerId pair.
 */
package com.quameria.api.modules.gao.entity;

import com.quameria.spring.entity.UUIDEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * GAO 积分账户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GaoPointAccount extends UUIDEntity {

  protected String storeId;

  protected String customerId;
}
