// Stand-in for the maker's framework class PageResult: the total and one page of rows.
package com.quameria.spring.bean;

import java.util.List;

import lombok.Data;

@Data
public class PageResult<T> {

    private long total;

    private List<T> list;
}
