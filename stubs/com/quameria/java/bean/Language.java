// Stand-in for the maker's framework class Language: the language codes.
package com.quameria.java.bean;

public class Language {

    public enum Enum {
        zh_CN, zh_TW, en_US, ru_RU, ja_JP, de_DE, ko_KR
    }
}
