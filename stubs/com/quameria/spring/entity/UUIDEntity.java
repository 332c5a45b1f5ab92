// Stand-in for the maker's framework base entity UUIDEntity: a UUID id and the creation time in epoch ms.
package com.quameria.spring.entity;

import lombok.Data;

@Data
public class UUIDEntity {

    protected String id;

    protected Long createdAt;
}
