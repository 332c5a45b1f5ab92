/*
 * Count of a store's customers for one gender, as grouped by GaoCustomerMapper.stateGender.
 */
package com.quameria.api.modules.gao.vo;

import com.quameria.api.modules.gao.entity.GaoCustomer;

import lombok.Data;

/**
 * GAO 客户性别统计
 */
@Data
public class GaoCustomerGenderStatView {

  private GaoCustomer.Gender gender;

  private Long count;
}
