/*
 * Starts the Spring Boot application and registers two extra beans: a JDBC transaction manager
 * over the shared DataSource, and a Redis helper for Multilingual values built from the string
 * template and the Jackson mapper.
 */
package com.quameria.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameria.api.modules.common.entity.Multilingual;
import com.quameria.spring.util.Redis;

import javax.sql.DataSource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

@SpringBootApplication
public class ApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(ApiApplication.class, args);
    }

    @Bean
    public DataSourceTransactionManager timiServerTransactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public Redis<String, Multilingual> redisLanguage(StringRedisTemplate template, ObjectMapper jackson) {
        return new Redis<>(template, jackson, Multilingual.class);
    }
}
