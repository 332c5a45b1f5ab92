/*
 * Integration tests for GAO customer search, statistics and export. Each test runs against a fresh
 * random store id, so rows from other runs do not match. created() inserts a customer, then
 * rewrites created_at through the mapper to place it on a chosen day. page() builds a search
 * request for this store. The customer and fails helpers come from GaoCustomerServiceTest.
 */
package com.quameria.api.modules.gao;

import static com.quameria.api.modules.gao.GaoCustomerServiceTest.customer;
import static com.quameria.api.modules.gao.GaoCustomerServiceTest.fails;
import static org.junit.jupiter.api.Assertions.*;

import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.api.modules.gao.mapper.GaoCustomerMapper;
import com.quameria.api.modules.gao.service.GaoCustomerService;
import com.quameria.api.modules.gao.vo.GaoCustomerDailyStateView;
import com.quameria.api.modules.gao.vo.GaoCustomerPage;
import com.quameria.api.modules.gao.vo.GaoCustomerTrendStateReq;
import com.quameria.spring.bean.Page;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class GaoCustomerQueryTest {

  @Autowired
  GaoCustomerService service;
  @Autowired
  GaoCustomerMapper mapper;

  /**
   * JUnit creates one instance per test method by default, so each test gets its own store and
   * sees only its own rows.
   */
  String store = UUID.randomUUID().toString();

  GaoCustomer created(String name, GaoCustomer.Gender gender, LocalDate createdOn) {
    GaoCustomer customer = customer(store, name);
    customer.setGender(gender);
    service.create(customer);
    // One second after local midnight of createdOn, in epoch milliseconds. The mapper update
    // overwrites whatever created_at create stored.
    customer.setCreatedAt(createdOn.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 1000);
    mapper.update(customer);
    return customer;
  }

  GaoCustomerPage page(String keyword, long index, long size) {
    GaoCustomerPage page = new GaoCustomerPage();
    page.setStoreId(store);
    page.setKeyword(keyword);
    page.setIndex(index);
    page.setSize(size);
    return page;
  }

  @Test
  void pageByQueryMatchesNameOrPinyin() {
    LocalDate today = LocalDate.now();
    created("张三丰", null, today.minusDays(1));
    created("李四", null, today);
    // Each keyword reaches 张三丰 through a different form: the name itself, full pinyin, initials,
    // and mixed pinyin.
    for (String keyword : List.of("三", "zhangsanfeng", "zsf", "zhangsf")) {
      var result = service.pageByQuery(page(keyword, 0, 10));
      assertEquals(1L, result.getTotal());
      assertEquals("张三丰", result.getList().getFirst().getName());
    }
    // Newest first, so page 1 of size 1 skips 李四 (today) and returns 张三丰 (yesterday); the total
    // still counts both.
    var result = service.pageByQuery(page(null, 1, 1));
    assertEquals(2L, result.getTotal());
    assertEquals("张三丰", result.getList().getFirst().getName());
    // A null page is rejected with a TimiException carrying this message.
    assertEquals("not found page", fails(() -> service.pageByQuery(null)));
  }

  @Test
  void stateDailyTrendCountsEachDayAndRunningTotal() {
    LocalDate today = LocalDate.now();
    created("早", null, today.minusDays(5));
    created("昨", null, today.minusDays(1));
    created("今一", null, today);
    created("今二", null, today);
    GaoCustomerTrendStateReq req = new GaoCustomerTrendStateReq();
    req.setStoreId(store);
    // Starts 5 seconds after midnight two days ago. The customer from five days back therefore
    // falls before the range and counts only toward the running total.
    req.setBeginCreatedAt(today.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 5000);
    req.setEndCreatedAt(System.currentTimeMillis());
    List<GaoCustomerDailyStateView> list = service.stateDailyTrend(req);
    DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMdd");
    assertEquals(List.of(today.minusDays(2), today.minusDays(1), today).stream().map(d -> Integer.parseInt(format.format(d))).toList(),
        list.stream().map(GaoCustomerDailyStateView::getDateValue).toList());
    // Two days back has no new customers yet still appears with 0, so the service fills in days
    // with no rows.
    assertEquals(List.of(0L, 1L, 2L), list.stream().map(GaoCustomerDailyStateView::getNewCustomerCount).toList());
    // Totals start from the one customer created before the range and add each day's count: 1+0=1,
    // 1+1=2, 2+2=4.
    assertEquals(List.of(1L, 2L, 4L), list.stream().map(GaoCustomerDailyStateView::getTotalCustomerCount).toList());

    // An end one millisecond before the begin is rejected.
    req.setEndCreatedAt(req.getBeginCreatedAt() - 1);
    assertEquals("req.endCreatedAt lt req.beginCreatedAt", fails(() -> service.stateDailyTrend(req)));
    // 366 days in milliseconds is more than the allowed span.
    req.setEndCreatedAt(req.getBeginCreatedAt() + 366L * 86400000L);
    assertEquals("daily stat range too large", fails(() -> service.stateDailyTrend(req)));
    // The range is still too large, yet the store message wins, so the store check runs before the
    // range-size check.
    req.setStoreId(null);
    assertEquals("not found req.storeId", fails(() -> service.stateDailyTrend(req)));
  }

  @Test
  void stateGenderCountsPerGender() {
    created("男一", GaoCustomer.Gender.MALE, LocalDate.now());
    created("男二", GaoCustomer.Gender.MALE, LocalDate.now());
    created("女一", GaoCustomer.Gender.FEMALE, LocalDate.now());
    // Only this store's three customers count, giving MALE 2, FEMALE 1 and no null-gender group.
    var counts = service.stateGender(store).stream().collect(java.util.stream.Collectors.toMap(v -> v.getGender(), v -> v.getCount()));
    assertEquals(Map.of(GaoCustomer.Gender.MALE, 2L, GaoCustomer.Gender.FEMALE, 1L), counts);
  }

  @Test
  void exportWritesCustomersWithIntroducerName() throws Exception {
    GaoCustomer introducer = created("导出介绍人", null, LocalDate.now());
    GaoCustomer customer = customer(store, "导出客户");
    customer.setIntroducerCustomerId(introducer.getId());
    service.create(customer);
    Page<GaoCustomer> page = new Page<>();
    page.setSize(1);
    // export returns xlsx bytes, read back here as a workbook.
    try (var workbook = new XSSFWorkbook(new ByteArrayInputStream(service.export(page)))) {
      var sheet = workbook.getSheetAt(0);
      assertEquals("姓名", sheet.getRow(0).getCell(1).getStringCellValue());
      Row row = null;
      for (Row r : sheet) {
        // Keeps the last row whose name cell matches; the header row is visited too.
        row = customer.getName().equals(r.getCell(1).getStringCellValue()) ? r : row;
      }
      // Column 11 is 介绍人 in CustomerXSSFBuilder.HEADER, so export must fill introducerCustomer
      // before building.
      assertEquals("导出介绍人", row.getCell(11).getStringCellValue());
    }
  }
}
