/*
 * Gives access to event records through AbstractEntityService, which takes its mapper from
 * mapper(). The interface's delete(String) is satisfied by the inherited method, since this class
 * declares none. listByCustomerId matches a probe entity whose only set field is customerId.
 */
package com.quameria.api.modules.gao.service.implement;

import com.quameria.api.modules.gao.entity.GaoEventRecord;
import com.quameria.api.modules.gao.mapper.GaoEventRecordMapper;
import com.quameria.api.modules.gao.service.GaoEventRecordService;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * GAO 事件记录
 */
@Service
@RequiredArgsConstructor
public class GaoEventRecordServiceImplement extends AbstractEntityService<GaoEventRecord, String> implements GaoEventRecordService {

  private final GaoEventRecordMapper mapper;

  @Override
  protected BaseMapper<GaoEventRecord, String> mapper() {
    return mapper;
  }

  @Override
  public List<GaoEventRecord> listByCustomerId(String customerId) {
    // Returns every record of the customer as one list, without paging.
    GaoEventRecord example = new GaoEventRecord();
    example.setCustomerId(customerId);
    return mapper.selectAllByExample(example);
  }
}
