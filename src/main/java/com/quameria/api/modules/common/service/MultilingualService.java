/*
 * Contract for multilingual text records: create from a full entity or from Simplified Chinese
 * text alone, update, and fetch by one id or by a list of ids.
 */
package com.quameria.api.modules.common.service;

import com.quameria.api.modules.common.entity.Multilingual;

import java.util.List;

/**
 * 多语言服务
 */
public interface MultilingualService {

    void create(Multilingual multilingual);

    String create(String zhCN);

    void update(Multilingual multilingual);

    Multilingual get(String id);

    String createIfDifferent(String id, String zhCN);

    List<Multilingual> listByIdList(List<String> idList);
}
