package com.quameria.java.bean.timi;

/**
 * Stand-in for the maker's framework enum TimiCode: the codes that this project throws.
 */
public enum TimiCode {
    ERROR, ARG_BAD
}
