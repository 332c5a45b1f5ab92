/*
 * Rebuilds a local MariaDB test database at migration version 1, inserts rows with and without
 * Chinese text, migrates to latest and checks the full, initial and mixed pinyin columns each row
 * ends up with.
 */
package db.migration.timiserver;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.flywaydb.core.Flyway;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

class V37BackfillPinyinSearchTest {

    static final String URL = "jdbc:mariadb://localhost:3306/timi_server_v37_test?createDatabaseIfNotExist=true";

    @Test
    void fillsMissingPinyinAndLeavesRowsWithoutText() {
        var jdbc = new JdbcTemplate(new DriverManagerDataSource(URL, "root", ""));
        // Each DriverManagerDataSource call opens a new connection, and createDatabaseIfNotExist
        // in the URL recreates the dropped database on the next one, so every run starts empty.
        jdbc.execute("DROP DATABASE IF EXISTS `timi_server_v37_test`");
        var flyway = Flyway.configure().dataSource(URL, "root", "").locations("classpath:db/migration/timiserver");
        flyway.target("1").load().migrate();
        jdbc.update("INSERT INTO `multilingual` (`id`, `zh_cn`) VALUES ('m1', '你好'), ('m2', NULL)");
        // c1 already holds its full pinyin, and the asserts expect the initial and mixed forms to
        // be added beside it.
        jdbc.update("INSERT INTO `gao_customer` (`id`, `name`, `name_pinyin_full`) VALUES ('c1', '张三丰', 'zhangsanfeng')");
        jdbc.update("INSERT INTO `gao_customer` (`id`, `name`) VALUES ('c2', NULL)");

        assertEquals(1, flyway.target("latest").load().migrate().migrationsExecuted);
        // Mixed is the first character's full pinyin plus the initials of the rest: ni + h gives
        // nih, zhang + s + f gives zhangsf.
        assertEquals(List.of("nihao", "nh", "nih"), pinyin(jdbc, "multilingual", "zh_cn", "m1"));
        assertEquals(Arrays.asList(null, null, null), pinyin(jdbc, "multilingual", "zh_cn", "m2"));
        assertEquals(List.of("zhangsanfeng", "zsf", "zhangsf"), pinyin(jdbc, "gao_customer", "name", "c1"));
        assertEquals(Arrays.asList(null, null, null), pinyin(jdbc, "gao_customer", "name", "c2"));
    }

    static List<Object> pinyin(JdbcTemplate jdbc, String table, String column, String id) {
        // queryForMap keeps the SELECT column order, so the list reads full, initial, mixed.
        return new ArrayList<>(jdbc.queryForMap("SELECT `%2$s_pinyin_full`, `%2$s_pinyin_initial`, `%2$s_pinyin_mixed` FROM `%1$s` WHERE `id` = ?"
            .formatted(table, column), id).values());
    }
}
