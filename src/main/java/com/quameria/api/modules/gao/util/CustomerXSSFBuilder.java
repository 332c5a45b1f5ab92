/*
 * Renders customers as an xlsx workbook held in memory. It builds one sheet with a header row,
 * then one row per customer with cells in HEADER order. Every value is written as text.
 */
package com.quameria.api.modules.gao.util;

import com.quameria.api.modules.gao.entity.GaoCustomer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.stereotype.Component;

/**
 * GAO 客户导出 Excel
 */
@Component
public class CustomerXSSFBuilder {

  /**
   * Column order here must match the argument order in build; the introducer column holds the
   * introducer's name, not its id.
   */
  private static final String[] HEADER = {
      "编码", "姓名", "性别", "年龄", "生日", "历法", "电话", "地址", "备注", "疾病", "调理部位", "介绍人", "邀请人数"
  };

  public byte[] build(List<GaoCustomer> list) throws IOException {
    try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      XSSFSheet sheet = workbook.createSheet("客户");
      write(sheet.createRow(0), (Object[]) HEADER);
      for (GaoCustomer c : list) {
        // getLastRowNum() + 1 appends after the last written row, giving rows 1, 2, 3 and so on
        // after the header at 0.
        write(sheet.createRow(sheet.getLastRowNum() + 1), c.getCode(), c.getName(), c.getGender(), c.getAge(),
            c.getBirthdate(), c.getBirthdateCalendar(), c.getTelephone(), c.getAddress(), c.getRemark(), c.getDisease(),
            c.getConditioningPart(), c.getIntroducerCustomer() == null ? null : c.getIntroducerCustomer().getName(),
            c.getInvitedCount());
      }
      // The workbook is written out before toByteArray, so the returned bytes hold the whole file.
      // Both resources close when the try block ends.
      workbook.write(out);
      return out.toByteArray();
    }
  }

  private void write(Row row, Object... values) {
    for (int i = 0; i < values.length; i++) {
      // Null becomes an empty string and other values use toString, so enums show their constant
      // names, and numbers and dates become text cells rather than numeric ones.
      row.createCell(i).setCellValue(values[i] == null ? "" : values[i].toString());
    }
  }
}
