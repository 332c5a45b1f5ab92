/*
 * Contract for managing GAO customers: paged search, create, update and delete, lookups by code,
 * name or id, and Excel export. It also covers introducer relations and per-store statistics.
 */
package com.quameria.api.modules.gao.service;

import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.api.modules.gao.vo.GaoCustomerDailyStateView;
import com.quameria.api.modules.gao.vo.GaoCustomerGenderStatView;
import com.quameria.api.modules.gao.vo.GaoCustomerPage;
import com.quameria.api.modules.gao.vo.GaoCustomerTrendStateReq;
import com.quameria.spring.bean.Page;
import com.quameria.spring.bean.PageResult;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * GAO 客户服务
 */
public interface GaoCustomerService {

  PageResult<GaoCustomer> pageByQuery(GaoCustomerPage page);

  void create(GaoCustomer customer);

  void update(GaoCustomer customer);

  void delete(String id);

  void updateWithAttachment(GaoCustomer customer);

  GaoCustomer getByCode(String storeId, String code);

  GaoCustomer getByName(String storeId, String name);

  List<GaoCustomer> listByIdList(Collection<String> idList);

  /**
   * Returns the bytes of an xlsx workbook, which the query test reads back with XSSFWorkbook.
   */
  byte[] export(Page<GaoCustomer> page) throws IOException;

  List<GaoCustomer> listInvited(String introducerCustomerId);

  /**
   * Per the service test, this moves the invite count from the old introducer to the new one, and
   * repeating the same pair leaves the count unchanged.
   */
  void saveInviteRelation(String introducerCustomerId, String customerId);

  void deleteInviteRelation(String customerId);

  List<GaoCustomerDailyStateView> stateDailyTrend(GaoCustomerTrendStateReq req);

  List<GaoCustomerGenderStatView> stateGender(String storeId);
}
