// Stand-in for the maker's framework exception TimiException and its argument checks.
package com.quameria.java.bean.timi;

import com.quameria.java.TimiJava;

import lombok.Getter;

@Getter
public class TimiException extends RuntimeException {

    private final TimiCode code;

    public TimiException(TimiCode code, String message) {
        this(code, message, null);
    }

    public TimiException(TimiCode code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static void required(Object value, String message) {
        requiredTrue(TimiJava.isNotEmpty(value), message);
    }

    public static void requiredNull(Object value, String message) {
        requiredTrue(value == null, message);
    }

    public static void requiredTrue(boolean value, String message) {
        if (!value) {
            throw new TimiException(TimiCode.ARG_BAD, message);
        }
    }
}
