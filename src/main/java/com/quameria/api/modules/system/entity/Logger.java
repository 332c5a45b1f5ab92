/*
 * Operation log entry that records module, action, level, content, result and any exception text.
 * The two-argument constructor fills module and action and leaves the rest for the caller.
 */
package com.quameria.api.modules.system.entity;

import com.quameria.spring.entity.UUIDEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 操作日志
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class Logger extends UUIDEntity {

    protected Module module;

    protected String action;

    protected Level level;

    protected String content;

    protected String result;

    protected String exception;

    public Logger(Module module, String action) {
        this.module = module;
        this.action = action;
    }

    public enum Module {
        GAO
    }

    public enum Level {
        INFO, WARN, ERROR
    }
}
