// Stand-in for the maker's framework mapper BaseMapper: generic MyBatis CRUD whose SQL is built from the entity class.
package com.quameria.spring.mapper;

import com.quameria.spring.annotation.table.Column;
import com.quameria.spring.bean.Page;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.builder.annotation.ProviderContext;

public interface BaseMapper<T, ID> {

    @InsertProvider(type = Provider.class, method = "insert")
    void insert(T entity);

    @SelectProvider(type = Provider.class, method = "select")
    T select(ID id);

    @SelectProvider(type = Provider.class, method = "selectByIdList")
    List<T> selectByIdList(@Param("ids") Collection<ID> idList);

    @SelectProvider(type = Provider.class, method = "selectByExample")
    T selectByExample(T example);

    @SelectProvider(type = Provider.class, method = "selectAllByExample")
    List<T> selectAllByExample(T example);

    @SelectProvider(type = Provider.class, method = "selectByPage")
    List<T> selectByPage(Page<T> page);

    @UpdateProvider(type = Provider.class, method = "update")
    void update(T entity);

    @DeleteProvider(type = Provider.class, method = "delete")
    void delete(ID id);

    class Provider {

        public static String insert(ProviderContext context) {
            Map<String, Field> columns = columns(context);
            return "INSERT INTO %s (%s) VALUES (%s)".formatted(table(context), String.join(", ", columns.keySet()),
                columns.values().stream().map(field -> "#{" + field.getName() + "}").collect(Collectors.joining(", ")));
        }

        public static String select(ProviderContext context) {
            return "SELECT * FROM %s WHERE id = #{id}".formatted(table(context));
        }

        public static String selectByIdList(ProviderContext context) {
            return "<script>SELECT * FROM %s WHERE <if test=\"ids.isEmpty()\">1 = 0</if>".formatted(table(context))
                + "<foreach collection=\"ids\" item=\"id\" open=\"id IN (\" separator=\",\" close=\")\">#{id}</foreach></script>";
        }

        public static String selectByExample(Object example, ProviderContext context) throws IllegalAccessException {
            return selectAllByExample(example, context) + " LIMIT 1";
        }

        public static String selectAllByExample(Object example, ProviderContext context) throws IllegalAccessException {
            List<String> where = new ArrayList<>(List.of("1 = 1"));
            for (Map.Entry<String, Field> column : columns(context).entrySet()) {
                if (column.getValue().get(example) != null) {
                    where.add("%s = #{%s}".formatted(column.getKey(), column.getValue().getName()));
                }
            }
            return "SELECT * FROM %s WHERE %s".formatted(table(context), String.join(" AND ", where));
        }

        public static String selectByPage(ProviderContext context) {
            return "<script><bind name=\"offset\" value=\"index * size\"/>SELECT * FROM %s LIMIT #{offset}, #{size}</script>"
                .formatted(table(context));
        }

        public static String update(ProviderContext context) {
            return "UPDATE %s SET %s WHERE id = #{id}".formatted(table(context), columns(context).entrySet().stream()
                .map(column -> "%s = #{%s}".formatted(column.getKey(), column.getValue().getName()))
                .collect(Collectors.joining(", ")));
        }

        public static String delete(ProviderContext context) {
            return "DELETE FROM %s WHERE id = #{id}".formatted(table(context));
        }

        private static Class<?> entity(ProviderContext context) {
            for (var type : context.getMapperType().getGenericInterfaces()) {
                if (type instanceof ParameterizedType parameterized && parameterized.getRawType() == BaseMapper.class) {
                    return (Class<?>) parameterized.getActualTypeArguments()[0];
                }
            }
            throw new IllegalStateException("not a BaseMapper: " + context.getMapperType());
        }

        private static String table(ProviderContext context) {
            return snakeCase(entity(context).getSimpleName());
        }

        private static Map<String, Field> columns(ProviderContext context) {
            Map<String, Field> columns = new LinkedHashMap<>();
            for (Class<?> type = entity(context); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    Class<?> fieldType = field.getType();
                    if (!Modifier.isStatic(field.getModifiers()) && (fieldType.isPrimitive() || fieldType.isEnum()
                        || CharSequence.class.isAssignableFrom(fieldType) || Number.class.isAssignableFrom(fieldType)
                        || fieldType == Boolean.class || Temporal.class.isAssignableFrom(fieldType))) {
                        Column column = field.getAnnotation(Column.class);
                        field.setAccessible(true);
                        columns.put(column == null ? snakeCase(field.getName()) : column.value(), field);
                    }
                }
            }
            return columns;
        }

        private static String snakeCase(String name) {
            return name.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "_").toLowerCase();
        }
    }
}
