// Stand-in for the maker's framework enum TimiCode: the codes that this project throws.
package com.quameria.java.bean.timi;

public enum TimiCode {
    ERROR, ARG_BAD
}
