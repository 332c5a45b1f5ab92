/*
 * Spring Boot integration tests for MultilingualService, run against the real database and Redis.
 * They check that each language has its own getter and that pinyin columns are filled on create
 * and update. They check a read cache under MULTILINGUAL:<id> keys that stores only found rows.
 * They also check id reuse in createIfDifferent and batch reads that merge cache and database.
 */
package com.quameria.api.modules.common;

import static org.junit.jupiter.api.Assertions.*;

import com.quameria.api.modules.common.entity.Multilingual;
import com.quameria.api.modules.common.mapper.MultilingualMapper;
import com.quameria.api.modules.common.service.MultilingualService;
import com.quameria.java.bean.Language;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest
class MultilingualServiceTest {

    @Autowired
    MultilingualService service;
    @Autowired
    MultilingualMapper mapper;
    @Autowired
    StringRedisTemplate redis;

    @Test
    void getValueGivesEachLanguage() {
        var multilingual = new Multilingual();
        multilingual.setZhCN("zh_CN");
        multilingual.setZhTW("zh_TW");
        multilingual.setEnUS("en_US");
        multilingual.setRuRU("ru_RU");
        multilingual.setJaJP("ja_JP");
        multilingual.setDeDE("de_DE");
        multilingual.setKoKR("ko_KR");
        // Each field holds a distinct text equal to its Language.Enum constant name, so a getValue
        // branch that reads the wrong field fails.
        for (var language : Language.Enum.values()) {
            assertEquals(language.name(), multilingual.getValue(language));
        }
    }

    @Test
    void createAndUpdateFillPinyin() {
        var multilingual = new Multilingual();
        multilingual.setZhCN("你好");
        service.create(multilingual);
        var row = mapper.select(multilingual.getId());
        // Pinyin forms are full syllables, initials, and a mix with the first syllable full and
        // the rest as initials: 你好 gives nihao, nh, nih.
        assertEquals(List.of("nihao", "nh", "nih"), List.of(row.getZhCNPinyinFull(), row.getZhCNPinyinInitial(), row.getZhCNPinyinMixed()));

        // This read puts the row in the cache before the update, so the next assertion shows that
        // update does not leave the old text being served.
        service.get(multilingual.getId());
        multilingual.setZhCN("中国人");
        service.update(multilingual);
        assertEquals("中国人", service.get(multilingual.getId()).getZhCN());
        row = mapper.select(multilingual.getId());
        assertEquals(List.of("中国人", "zhongguoren", "zgr", "zhonggr"),
            List.of(row.getZhCN(), row.getZhCNPinyinFull(), row.getZhCNPinyinInitial(), row.getZhCNPinyinMixed()));
    }

    @Test
    void getReadsCacheFirstAndCachesOnlyFoundRows() {
        String id = service.create("缓存");
        // create alone does not fill the cache; only get does.
        assertFalse(redis.hasKey("MULTILINGUAL:" + id));
        assertEquals("缓存", service.get(id).getZhCN());
        // getExpire returns seconds, so the cached entry must have more than 604000 seconds left.
        assertTrue(redis.getExpire("MULTILINGUAL:" + id) > 604000L);
        // Deleting the row through the mapper leaves the cache untouched, so the next get still
        // returns the text from Redis.
        mapper.delete(id);
        assertEquals("缓存", service.get(id).getZhCN());

        String unknown = UUID.randomUUID().toString();
        // An unknown id gives null and leaves no key, so misses are not cached.
        assertNull(service.get(unknown));
        assertFalse(redis.hasKey("MULTILINGUAL:" + unknown));
    }

    @Test
    void createIfDifferentKeepsIdOnlyForSameText() {
        String id = service.create("甲");
        // Same text keeps the id. Different text makes a new row with a fresh id holding that
        // text.
        assertEquals(id, service.createIfDifferent(id, "甲"));
        String other = service.createIfDifferent(id, "乙");
        assertNotEquals(id, other);
        assertEquals("乙", mapper.select(other).getZhCN());
    }

    @Test
    void listByIdListMergesCacheAndDatabase() {
        String cached = service.create("一");
        String stored = service.create("二");
        // Only cached is read into Redis here, so the batch must load stored from the database,
        // while the random id is found in neither place and is dropped.
        service.get(cached);
        var ids = List.of(cached, stored, UUID.randomUUID().toString());
        assertEquals(Set.of(cached, stored), Set.copyOf(service.listByIdList(ids).stream().map(Multilingual::getId).toList()));
        // The batch read also caches the rows it loaded from the database.
        assertTrue(redis.hasKey("MULTILINGUAL:" + stored));
        // A repeat call returns both rows once both are cached.
        assertEquals(2, service.listByIdList(List.of(cached, stored)).size());
    }
}
