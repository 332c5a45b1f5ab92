/*
 * One day of customer statistics for a store: the day, the new customers that day, and the running
 * total.
 */
package com.quameria.api.modules.gao.vo;

import lombok.Data;

/**
 * GAO 客户每日统计
 */
@Data
public class GaoCustomerDailyStateView {

  /**
   * yyyyMMdd
   */
  private Integer dateValue;

  private Long newCustomerCount;

  private Long totalCustomerCount;
}
