/*
 * Store and epoch-millisecond creation range for the daily customer trend.
 */
package com.quameria.api.modules.gao.vo;

import lombok.Data;

/**
 * GAO 客户每日趋势统计请求
 */
@Data
public class GaoCustomerTrendStateReq {

  private String storeId;

  private Long beginCreatedAt;

  private Long endCreatedAt;
}
