/*
 * Multilingual text record holding one string per supported locale, plus three Pinyin forms of the
 * Simplified Chinese text that are stored in their own columns but left out of JSON output.
 * getValue picks the string that matches a Language.Enum value.
 */
package com.quameria.api.modules.common.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.quameria.java.bean.Language;
import com.quameria.spring.annotation.table.Column;
import com.quameria.spring.entity.UUIDEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 多语言
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Multilingual extends UUIDEntity {

    protected String zhCN;

    /**
     * Filled from zhCN by the service before each create or update; hidden from JSON by
     * JsonIgnore.
     */
    @Column("zh_cn_pinyin_full")
    @JsonIgnore
    protected String zhCNPinyinFull;

    @Column("zh_cn_pinyin_initial")
    @JsonIgnore
    protected String zhCNPinyinInitial;

    @Column("zh_cn_pinyin_mixed")
    @JsonIgnore
    protected String zhCNPinyinMixed;

    protected String zhTW;

    protected String enUS;

    protected String ruRU;

    protected String jaJP;

    protected String deDE;

    protected String koKR;

    protected Long lastAccessAt;

    /**
     * Maps each listed language constant to its own field, so adding a locale needs both a field
     * and a case here.
     */
    public String getValue(Language.Enum language) {
        return switch (language) {
            case zh_CN -> zhCN;
            case zh_TW -> zhTW;
            case en_US -> enUS;
            case ru_RU -> ruRU;
            case ja_JP -> jaJP;
            case de_DE -> deDE;
            case ko_KR -> koKR;
        };
    }
}
