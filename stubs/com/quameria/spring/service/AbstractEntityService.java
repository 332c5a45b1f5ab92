// Stand-in for the maker's framework base service AbstractEntityService: CRUD over the service's own mapper.
package com.quameria.spring.service;

import com.quameria.spring.entity.UUIDEntity;
import com.quameria.spring.mapper.BaseMapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AbstractEntityService<T, ID> {

    protected abstract BaseMapper<T, ID> mapper();

    public void create(T entity) {
        if (entity instanceof UUIDEntity uuidEntity) {
            uuidEntity.setId(UUID.randomUUID().toString());
            uuidEntity.setCreatedAt(System.currentTimeMillis());
        }
        mapper().insert(entity);
    }

    public T get(ID id) {
        return mapper().select(id);
    }

    public void update(T entity) {
        mapper().update(entity);
    }

    public void delete(ID id) {
        mapper().delete(id);
    }

    @SuppressWarnings("unchecked")
    public Map<ID, T> mapByIdList(Collection<ID> idList) {
        Map<ID, T> map = new HashMap<>();
        for (T entity : mapper().selectByIdList(idList)) {
            map.put((ID) ((UUIDEntity) entity).getId(), entity);
        }
        return map;
    }
}
