/*
 * Contract for finding a customer's point account within a store, and deleting one by id.
 */
package com.quameria.api.modules.gao.service;

import com.quameria.api.modules.gao.entity.GaoPointAccount;

/**
 * GAO 积分账户服务
 */
public interface GaoPointAccountService {

  GaoPointAccount getByCustomerId(String storeId, String customerId);

  void delete(String id);
}
