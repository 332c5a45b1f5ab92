/*
 * MyBatis mapper for GAO customers that adds paged keyword search and per-store statistics to
 * BaseMapper. countByQuery and selectByQuery share QUERY_WHERE, so a page's total and its rows use
 * the same filter. The daily and gender queries group the rows of one store.
 */
package com.quameria.api.modules.gao.mapper;

import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.api.modules.gao.vo.GaoCustomerDailyStateView;
import com.quameria.api.modules.gao.vo.GaoCustomerGenderStatView;
import com.quameria.api.modules.gao.vo.GaoCustomerPage;
import com.quameria.spring.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface GaoCustomerMapper extends BaseMapper<GaoCustomer, String> {

  /**
   * Reads storeId and keyword from the parameter object. A null or empty keyword drops the name
   * filter. Otherwise the keyword is matched as a substring of the name or of any pinyin form, so
   * "zsf" finds 张三丰 through the initials. The if and bind tags parse only inside the script
   * wrapper that each query adds.
   */
  String QUERY_WHERE = """
      WHERE `store_id` = #{storeId}
      <if test="keyword != null and keyword != ''">
        <bind name="like" value="'%' + keyword + '%'"/>
        AND (`name` LIKE #{like} OR `name_pinyin_full` LIKE #{like}
          OR `name_pinyin_initial` LIKE #{like} OR `name_pinyin_mixed` LIKE #{like})
      </if>
      """;

  @Select("<script>SELECT COUNT(*) FROM `gao_customer` " + QUERY_WHERE + "</script>")
  long countByQuery(GaoCustomerPage page);

  /**
   * The offset is index times size, so index counts pages from zero: index 1 with size 1 skips the
   * newest row and returns the second newest.
   */
  @Select("<script><bind name=\"offset\" value=\"index * size\"/>SELECT * FROM `gao_customer` " + QUERY_WHERE
      + "ORDER BY `created_at` DESC LIMIT #{offset}, #{size}</script>")
  List<GaoCustomer> selectByQuery(GaoCustomerPage page);

  /**
   * created_at is in epoch milliseconds, so DIV 1000 gives seconds, and the day is formatted in
   * the database session's time zone as a yyyyMMdd number. BETWEEN includes both ends. Days with
   * no new customers produce no row, and totalCustomerCount is not selected.
   */
  @Select("""
      SELECT CAST(DATE_FORMAT(FROM_UNIXTIME(`created_at` DIV 1000), '%Y%m%d') AS UNSIGNED) AS `date_value`,
        COUNT(*) AS `new_customer_count`
      FROM `gao_customer`
      WHERE `store_id` = #{storeId} AND `created_at` BETWEEN #{beginCreatedAt} AND #{endCreatedAt}
      GROUP BY `date_value`
      """)
  List<GaoCustomerDailyStateView> stateDailyNewCustomer(@Param("storeId") String storeId,
      @Param("beginCreatedAt") long beginCreatedAt, @Param("endCreatedAt") long endCreatedAt);

  /**
   * Strict less-than, so a customer created exactly at time is not counted.
   */
  @Select("SELECT COUNT(*) FROM `gao_customer` WHERE `store_id` = #{storeId} AND `created_at` < #{time}")
  Long countCreatedBefore(@Param("storeId") String storeId, @Param("time") long time);

  /**
   * Customers with a null gender form their own group with a null key.
   */
  @Select("SELECT `gender`, COUNT(*) AS `count` FROM `gao_customer` WHERE `store_id` = #{storeId} GROUP BY `gender`")
  List<GaoCustomerGenderStatView> stateGender(String storeId);
}
