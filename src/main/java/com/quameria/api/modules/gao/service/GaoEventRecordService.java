/*
 * Contract for listing a customer's event records and deleting one by id.
 */
package com.quameria.api.modules.gao.service;

import com.quameria.api.modules.gao.entity.GaoEventRecord;

import java.util.List;

/**
 * GAO 事件记录服务
 */
public interface GaoEventRecordService {

  List<GaoEventRecord> listByCustomerId(String customerId);

  void delete(String id);
}
