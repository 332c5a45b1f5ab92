/*
 * Writes operation log entries through AbstractEntityService and LoggerMapper.
 */
package com.quameria.api.modules.system.service.implement;

import com.quameria.api.modules.system.entity.Logger;
import com.quameria.api.modules.system.mapper.LoggerMapper;
import com.quameria.api.modules.system.service.LoggerService;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 操作日志服务
 */
@Service
@RequiredArgsConstructor
public class LoggerServiceImplement extends AbstractEntityService<Logger, String> implements LoggerService {

    private final LoggerMapper mapper;

    @Override
    protected BaseMapper<Logger, String> mapper() {
        return mapper;
    }

    /**
     * 独立事务提交，调用方回滚时日志仍保留
     */
    @Transactional(value = "timiServerTransactionManager", propagation = Propagation.REQUIRES_NEW)
    @Override
    public void create(Logger logger) {
        // The manager name must match the timiServerTransactionManager bean in ApiApplication. The
        // failed-create test depends on this: it finds an ERROR log row after the customer insert
        // has been rolled back.
        super.create(logger);
    }
}
