/*
 * Page request for customer search that narrows the inherited index and size paging to one store
 * and an optional keyword.
 */
package com.quameria.api.modules.gao.vo;

import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.spring.bean.Page;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * GAO 客户分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GaoCustomerPage extends Page<GaoCustomer> {

  private String storeId;

  /**
   * 姓名或拼音关键字
   */
  private String keyword;
}
