/*
 * Contract for reading the id of the user who must be logged in.
 */
package com.quameria.api.modules.user.service;

/**
 * 用户登录服务
 */
public interface UserLoginService {

    String getRequireLoginUserId();
}
