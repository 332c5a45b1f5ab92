// Stand-in for the maker's framework Redis cache: values stored as JSON through Spring Data Redis.
package com.quameria.spring.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.data.redis.core.StringRedisTemplate;

@RequiredArgsConstructor
public class Redis<K, V> {

    private final StringRedisTemplate template;
    private final ObjectMapper jackson;
    private final Class<V> type;

    @SneakyThrows
    public V get(K key) {
        String json = template.opsForValue().get(String.valueOf(key));
        return json == null ? null : jackson.readValue(json, type);
    }

    @SneakyThrows
    public void set(K key, V value, long ttlMillis) {
        template.opsForValue().set(String.valueOf(key), jackson.writeValueAsString(value), Duration.ofMillis(ttlMillis));
    }
}
