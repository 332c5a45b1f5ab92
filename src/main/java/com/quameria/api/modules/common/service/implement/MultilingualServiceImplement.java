/*
 * Service that creates, updates and reads Multilingual records through MultilingualMapper, with a
 * Redis cache in front of reads. Before each create and update, fillPinyin derives the Pinyin
 * columns from zhCN. Cache entries are keyed "MULTILINGUAL:" plus the id and kept for 604800000
 * ms, which is one week. update, get and listByIdList all write to the cache, and get and
 * listByIdList read from it before asking the mapper.
 */
package com.quameria.api.modules.common.service.implement;

import com.quameria.api.modules.common.entity.Multilingual;
import com.quameria.api.modules.common.mapper.MultilingualMapper;
import com.quameria.api.modules.common.service.MultilingualService;
import com.quameria.api.util.PinyinUtil;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;
import com.quameria.spring.util.Redis;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 多语言服务
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class MultilingualServiceImplement extends AbstractEntityService<Multilingual, String> implements MultilingualService {

    private static final String KEY_PREFIX = "MULTILINGUAL:";

    private final MultilingualMapper mapper;
    private final Redis<String, Multilingual> redisLanguage;

    @Override
    protected BaseMapper<Multilingual, String> mapper() {
        return mapper;
    }

    @Override
    public void create(Multilingual multilingual) {
        fillPinyin(multilingual);
        super.create(multilingual);
    }

    @Override
    public String create(String zhCN) {
        // Builds a record with only zhCN set and sends it through create(Multilingual), so the
        // Pinyin columns are filled too.
        var multilingual = new Multilingual();
        multilingual.setZhCN(zhCN);
        create(multilingual);
        return multilingual.getId();
    }

    @Override
    public void update(Multilingual multilingual) {
        fillPinyin(multilingual);
        super.update(multilingual);
        // Refreshes the cache after the database write, so a later get sees the new values instead
        // of the stale week-long entry.
        redisLanguage.set(getKey(multilingual.getId()), multilingual, 604800000L);
    }

    @Override
    public Multilingual get(String id) {
        var result = redisLanguage.get(getKey(id));
        if (result == null) {
            result = super.get(id);
            if (result != null) {
                // 缓存一周
                redisLanguage.set(getKey(id), result, 604800000L);
            }
        }
        return result;
    }

    @Override
    public String createIfDifferent(String id, String zhCN) {
        var multilingual = mapper.select(id);
        // When the text differs, a new record is created and its id returned, leaving the old
        // record untouched; when it matches, the existing id is reused.
        if (!multilingual.getZhCN().equals(zhCN)) {
            return create(zhCN);
        }
        return multilingual.getId();
    }

    @Override
    public List<Multilingual> listByIdList(List<String> idList) {
        // Results come back with cache hits first and database rows after, not in idList order;
        // ids found in neither are simply absent.
        var result = new ArrayList<Multilingual>();
        List<String> notInCacheIdList =  new ArrayList<>();
        for (String id : idList) {
            var cache = redisLanguage.get(getKey(id));
            if (cache == null) {
                notInCacheIdList.add(id);
            } else {
                result.add(cache);
            }
        }
        var notInCache = mapper.selectByIdList(notInCacheIdList);
        for (Multilingual multilingual : notInCache) {
            redisLanguage.set(getKey(multilingual.getId()), multilingual, 604800000L);
        }
        result.addAll(notInCache);
        return result;
    }

    private String getKey(String id) {
        // For example, id "abc" gives the key "MULTILINGUAL:abc".
        return "%s%s".formatted(KEY_PREFIX, id);
    }

    /**
     * Derives full, initial and mixed Pinyin from zhCN; a null record is skipped.
     */
    private void fillPinyin(Multilingual multilingual) {
        if (multilingual == null) {
            return;
        }
        String zhCN = multilingual.getZhCN();
        multilingual.setZhCNPinyinFull(PinyinUtil.full(zhCN));
        multilingual.setZhCNPinyinInitial(PinyinUtil.initial(zhCN));
        multilingual.setZhCNPinyinMixed(PinyinUtil.mixed(zhCN));
    }
}
