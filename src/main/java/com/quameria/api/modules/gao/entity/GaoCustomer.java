/*
 * Customer record scoped to one store. It holds contact, health and birthdate data, plus an
 * optional link to the customer who introduced it. The three pinyin forms of the name are matched
 * by the keyword search in GaoCustomerMapper and are left out of JSON output.
 */
package com.quameria.api.modules.gao.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.quameria.api.modules.common.entity.Attachment;
import com.quameria.api.modules.common.entity.TagApply;
import com.quameria.java.TimiJava;
import com.quameria.spring.entity.UUIDEntity;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * GAO 客户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GaoCustomer extends UUIDEntity {

  protected String storeId;

  protected String name;

  protected String code;

  protected Gender gender;

  /**
   * The service test shows age derived from birthdate in whole years: a birthdate 30 years ago
   * less one day stores 29.
   */
  protected Long age;

  protected LocalDate birthdate;

  protected BirthdateCalendar birthdateCalendar;

  protected String telephone;

  protected String address;

  protected String remark;

  protected String disease;

  protected String conditioningPart;

  protected String introducerCustomerId;

  /**
   * 该客户介绍的客户数
   */
  protected Long invitedCount;

  protected String creatorUserId;

  @JsonIgnore
  protected String namePinyinFull;

  @JsonIgnore
  protected String namePinyinInitial;

  @JsonIgnore
  protected String namePinyinMixed;

  /**
   * 以下不入库
   */
  protected TagApply tagApply;

  protected List<Attachment> attachmentList;

  /**
   * CustomerXSSFBuilder writes this customer's name in the introducer column, or an empty cell
   * when it is null.
   */
  protected GaoCustomer introducerCustomer;

  /**
   * True for any non-empty id, without checking that such a customer exists.
   */
  public boolean hasIntroducer() {
    return TimiJava.isNotEmpty(introducerCustomerId);
  }

  public enum Gender {
    MALE, FEMALE
  }

  public enum BirthdateCalendar {
    SOLAR, LUNAR
  }
}
