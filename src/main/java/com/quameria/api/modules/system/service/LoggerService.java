/*
 * Contract for writing one operation log entry.
 */
package com.quameria.api.modules.system.service;

import com.quameria.api.modules.system.entity.Logger;

/**
 * 操作日志服务
 */
public interface LoggerService {

    void create(Logger logger);
}
