/*
 * Gives access to point accounts through AbstractEntityService, which takes its mapper from
 * mapper(). The interface's delete(String) comes from the inherited method.
 */
package com.quameria.api.modules.gao.service.implement;

import com.quameria.api.modules.gao.entity.GaoPointAccount;
import com.quameria.api.modules.gao.mapper.GaoPointAccountMapper;
import com.quameria.api.modules.gao.service.GaoPointAccountService;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * GAO 积分账户
 */
@Service
@RequiredArgsConstructor
public class GaoPointAccountServiceImplement extends AbstractEntityService<GaoPointAccount, String> implements GaoPointAccountService {

  private final GaoPointAccountMapper mapper;

  @Override
  protected BaseMapper<GaoPointAccount, String> mapper() {
    return mapper;
  }

  @Override
  public GaoPointAccount getByCustomerId(String storeId, String customerId) {
    GaoPointAccount example = new GaoPointAccount();
    example.setStoreId(storeId);
    example.setCustomerId(customerId);
    // Uses the single-row selectByExample rather than selectAllByExample, matching one account per
    // store and customer pair.
    return mapper.selectByExample(example);
  }
}
