// Stand-in for the maker's framework class Page: a zero-based page index and its size.
package com.quameria.spring.bean;

import lombok.Data;

@Data
public class Page<T> {

    protected long index;

    protected long size;
}
