/*
 * Keeps store-scoped customer records for the GAO module: create, update and delete them,
 * enforcing unique names and non-empty codes within a store and filling pinyin search fields. It
 * also maintains introducer links, keeping each introducer's invitedCount in step through
 * changeInvitedCount. Every writing method runs in the timiServerTransactionManager transaction
 * and builds a Logger entry from its input. That entry is marked INFO, WARN or ERROR by outcome
 * and always written in a finally block. Reads cover paged queries, an Excel export with
 * introducers attached, a daily new and cumulative customer trend, and gender counts.
 */
package com.quameria.api.modules.gao.service.implement;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameria.api.modules.common.entity.Attachment;
import com.quameria.api.modules.common.entity.TagApply;
import com.quameria.api.modules.common.service.AttachmentService;
import com.quameria.api.modules.common.service.TagService;
import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.api.modules.gao.entity.GaoEventRecord;
import com.quameria.api.modules.gao.entity.GaoPointAccount;
import com.quameria.api.modules.gao.mapper.GaoCustomerMapper;
import com.quameria.api.modules.gao.service.GaoCustomerService;
import com.quameria.api.modules.gao.service.GaoEventRecordService;
import com.quameria.api.modules.gao.service.GaoPointAccountService;
import com.quameria.api.modules.gao.util.CustomerXSSFBuilder;
import com.quameria.api.modules.gao.vo.GaoCustomerDailyStateView;
import com.quameria.api.modules.gao.vo.GaoCustomerGenderStatView;
import com.quameria.api.modules.gao.vo.GaoCustomerPage;
import com.quameria.api.modules.gao.vo.GaoCustomerTrendStateReq;
import com.quameria.api.modules.system.entity.Logger;
import com.quameria.api.modules.system.service.LoggerService;
import com.quameria.api.modules.user.service.UserLoginService;
import com.quameria.api.util.PinyinUtil;
import com.quameria.java.TimiJava;
import com.quameria.java.bean.timi.TimiCode;
import com.quameria.java.bean.timi.TimiException;
import com.quameria.spring.bean.Page;
import com.quameria.spring.bean.PageResult;
import com.quameria.spring.mapper.BaseMapper;
import com.quameria.spring.service.AbstractEntityService;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * GAO - 所有客户逻辑
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class GaoCustomerServiceImplement extends AbstractEntityService<GaoCustomer, String> implements GaoCustomerService {

  /**
   * 每日统计日期格式
   */
  private static final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");

  private final ObjectMapper jackson;
  private final TagService tagService;
  private final LoggerService loggerService;
  private final UserLoginService userLoginService;
  private final AttachmentService attachmentService;
  private final GaoPointAccountService pointAccountService;
  /**
   * Resolved from the provider at call time in delete rather than held as a direct reference.
   */
  private final ObjectProvider<GaoEventRecordService> eventRecordServiceProvider;

  private final GaoCustomerMapper mapper;
  private final CustomerXSSFBuilder customerXSSFBuilder;

  /**
   * Hands the customer mapper to the inherited entity service, so super.get, super.create and
   * super.delete act on the same table this class queries directly.
   */
  @Override
  protected BaseMapper<GaoCustomer, String> mapper() {
    return mapper;
  }

  @Override
  public PageResult<GaoCustomer> pageByQuery(GaoCustomerPage page) {
    // Total and list come from two separate mapper calls with the same query object, so the total
    // counts every match while the list holds only the requested page.
    TimiException.required(page, "not found page");

    PageResult<GaoCustomer> result = new PageResult<>();
    result.setTotal(mapper.countByQuery(page));
    result.setList(mapper.selectByQuery(page));
    return result;
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void create(GaoCustomer customer) {
    // These checks and fillPinyin run before the try block, so a missing name or store fails
    // without a log entry being written.
    TimiException.required(customer.getName(), "not found customer.name");
    TimiException.required(customer.getStoreId(), "not found customer.storeId");
    fillPinyin(customer);

    Logger logger = new Logger(Logger.Module.GAO, "GAO_CUSTOMER_CREATE");
    // Every outcome is logged. A TimiException is marked WARN and rethrown unchanged, and any
    // other exception is marked ERROR with its serialized stack and wrapped as TimiCode.ERROR. The
    // finally block writes the entry in every case.
    try {
      logger.setContent(jackson.writeValueAsString(customer));
      // Names must be unique within a store. A code is only checked when one is given, so several
      // customers may have no code.
      GaoCustomer byName = getByName(customer.getStoreId(), customer.getName());
      TimiException.requiredNull(byName, "该姓名客户已登记");
      if (TimiJava.isNotEmpty(customer.getCode())) {
        GaoCustomer byCode = getByCode(customer.getStoreId(), customer.getCode());
        TimiException.requiredNull(byCode, "该编码客户已登记");
      }
      if (TimiJava.isNotEmpty(customer.getIntroducerCustomerId())) {
        // The introducer is compared with the id the caller put on the entity. It must exist and
        // belong to the same store as the new customer.
        TimiException.requiredTrue(
            !customer.getIntroducerCustomerId().equals(customer.getId()),
            "customer.introducerCustomerId invalid"
        );
        GaoCustomer introducerCustomer = super.get(customer.getIntroducerCustomerId());
        TimiException.required(introducerCustomer, "not found introducer customer");
        TimiException.requiredTrue(
            customer.getStoreId().equals(introducerCustomer.getStoreId()),
            "介绍人和客户不属于同一门店"
        );
      }
      customer.setBirthdateCalendar(TimiJava.defaultIfNull(customer.getBirthdateCalendar(), GaoCustomer.BirthdateCalendar.SOLAR));
      if (TimiJava.isNotEmpty(customer.getBirthdate())) {
        // Age is the number of whole years completed between birthdate and today, so a birthday
        // later this year is not yet counted.
        customer.setAge(ChronoUnit.YEARS.between(customer.getBirthdate(), LocalDate.now()));
      }
      // The invited count starts at 0. The introducer's count goes up by one after the insert.
      customer.setInvitedCount(0L);
      customer.setCreatorUserId(userLoginService.getRequireLoginUserId());
      // The introducer's count is changed after the insert, so a failure while inserting leaves
      // the count untouched.
      super.create(customer);
      if (customer.hasIntroducer()) {
        changeInvitedCount(customer.getIntroducerCustomerId(), 1);
      }
      // A null tagApply leaves tags alone. Attachments, by contrast, are always replaced from the
      // submitted list.
      if (customer.getTagApply() != null) {
        tagService.apply(TagApply.BizType.GAO_CUSTOMER, customer.getId(), customer.getTagApply().getTagIdList());
      }
      attachmentService.updateByBizId(Attachment.BizType.GAO_CUSTOMER, customer.getId(), customer.getAttachmentList());

      logger.setLevel(Logger.Level.INFO);
      logger.setResult(customer.getId());
    } catch (TimiException e) {
      logger.setLevel(Logger.Level.WARN);
      logger.setException(e.getMessage());
      throw e;
    } catch (Exception e) {
      logger.setLevel(Logger.Level.ERROR);
      logger.setException(TimiJava.serializeThrowable(e));
      log.error("新增 GAO 客户失败", e);
      throw new TimiException(TimiCode.ERROR, "新增 GAO 客户失败", e);
    } finally {
      loggerService.create(logger);
    }
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void update(GaoCustomer customer) {
    TimiException.required(customer, "not found customer");
    TimiException.required(customer.getId(), "not found customer.id");
    TimiException.required(customer.getName(), "not found customer.name");
    TimiException.required(customer.getStoreId(), "not found customer.storeId");

    Logger logger = new Logger(Logger.Module.GAO, "GAO_CUSTOMER_UPDATE");
    try {
      logger.setContent(jackson.writeValueAsString(customer));
      // Changes are copied onto the stored entity rather than writing the request. Fields not
      // copied below, such as introducer, invitedCount and creator, keep their stored values.
      GaoCustomer dbCustomer = super.get(customer.getId());
      // A customer cannot be moved to another store. The request's storeId must match the stored
      // one.
      TimiException.requiredTrue(
          dbCustomer.getStoreId().equals(customer.getStoreId()),
          "customer.storeId invalid"
      );

      // 编码唯一性
      if (!Objects.equals(dbCustomer.getCode(), customer.getCode()) && TimiJava.isNotEmpty(customer.getCode())) {
        GaoCustomer byCode = getByCode(customer.getStoreId(), customer.getCode());
        TimiException.requiredTrue(
            byCode == null || byCode.getId().equals(dbCustomer.getId()),
            "该编码客户已登记"
        );
      }
      // An empty code is stored as null, which is how a code is cleared.
      dbCustomer.setCode(TimiJava.defaultIfEmpty(customer.getCode(), null));

      // 姓名唯一性
      if (!Objects.equals(dbCustomer.getName(), customer.getName())) {
        GaoCustomer byName = getByName(customer.getStoreId(), customer.getName());
        TimiException.requiredTrue(
            byName == null || byName.getId().equals(dbCustomer.getId()),
            "该姓名客户已登记"
        );
      }

      // 信息
      dbCustomer.setName(customer.getName());
      // Runs after the new name is copied, so the pinyin fields match the saved name.
      fillPinyin(dbCustomer);
      dbCustomer.setGender(customer.getGender());
      // The submitted age is kept only when no birthdate is given. Otherwise the next lines
      // recompute it from the birthdate, as create does.
      dbCustomer.setAge(customer.getAge());
      dbCustomer.setBirthdate(customer.getBirthdate());
      dbCustomer.setBirthdateCalendar(customer.getBirthdateCalendar());
      if (TimiJava.isNotEmpty(customer.getBirthdate())) {
        dbCustomer.setAge(ChronoUnit.YEARS.between(customer.getBirthdate(), LocalDate.now()));
      }
      dbCustomer.setTelephone(customer.getTelephone());
      dbCustomer.setAddress(customer.getAddress());
      dbCustomer.setRemark(customer.getRemark());
      dbCustomer.setDisease(customer.getDisease());
      dbCustomer.setConditioningPart(customer.getConditioningPart());

      // Attachments are not touched here. updateWithAttachment handles them.
      mapper.update(dbCustomer);
      if (customer.getTagApply() != null) {
        tagService.apply(TagApply.BizType.GAO_CUSTOMER, customer.getId(), customer.getTagApply().getTagIdList());
      }

      logger.setLevel(Logger.Level.INFO);
      logger.setResult(customer.getId());
    } catch (TimiException e) {
      logger.setLevel(Logger.Level.WARN);
      logger.setException(e.getMessage());
      throw e;
    } catch (Exception e) {
      logger.setLevel(Logger.Level.ERROR);
      logger.setException(TimiJava.serializeThrowable(e));
      log.error("修改 GAO 客户失败", e);
      throw new TimiException(TimiCode.ERROR, "修改 GAO 客户失败", e);
    } finally {
      loggerService.create(logger);
    }
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void delete(String id) {
    Logger logger = new Logger(Logger.Module.GAO, "GAO_CUSTOMER_DELETE");
    try {
      // The customer's dependents are removed before the customer row, and the introducer's count
      // is lowered last.
      logger.setContent(id);

      // 删除客户管理的所有事件
      // 删除客户管理的积分账户
      // 解除所有邀请关系
      // 客户引用的标签
      // 客户引用的附件
      // 删除客户
      // 阔减介绍人客户的邀请次数
      GaoCustomer customer = super.get(id);
      TimiException.required(customer, "not found customer");

      // Each event is deleted through the event service one by one, so whatever that service does
      // per event also runs here.
      GaoEventRecordService eventRecordService = eventRecordServiceProvider.getObject();
      for (GaoEventRecord record : eventRecordService.listByCustomerId(customer.getId())) {
        eventRecordService.delete(record.getId());
      }

      GaoPointAccount account = pointAccountService.getByCustomerId(customer.getStoreId(), customer.getId());
      if (account != null) {
        pointAccountService.delete(account.getId());
      }

      // Customers this one introduced have their introducer link cleared, so no remaining row
      // points at the deleted id. Their own counts are left as they are.
      for (GaoCustomer invitedCustomer : listInvited(customer.getId())) {
        invitedCustomer.setIntroducerCustomerId(null);
        mapper.update(invitedCustomer);
      }

      // Applies an empty tag list for this customer, the same call that create and update make
      // with the submitted list.
      tagService.apply(TagApply.BizType.GAO_CUSTOMER, customer.getId(), List.of());

      attachmentService.deleteByBizId(Attachment.BizType.GAO_CUSTOMER, customer.getId());

      super.delete(id);

      // Uses the introducer id read before deletion. If the customer had no introducer,
      // changeInvitedCount returns without doing anything.
      changeInvitedCount(customer.getIntroducerCustomerId(), -1);

      logger.setLevel(Logger.Level.INFO);
      logger.setResult(id);
    } catch (TimiException e) {
      logger.setLevel(Logger.Level.WARN);
      logger.setException(e.getMessage());
      throw e;
    } catch (Exception e) {
      logger.setLevel(Logger.Level.ERROR);
      logger.setException(TimiJava.serializeThrowable(e));
      log.error("删除 GAO 客户失败", e);
      throw new TimiException(TimiCode.ERROR, "删除 GAO 客户失败", e);
    } finally {
      loggerService.create(logger);
    }
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void updateWithAttachment(GaoCustomer customer) {
    // update runs inside this method's transaction, so the field changes and the attachment
    // replacement commit or roll back together.
    update(customer);

    attachmentService.updateByBizId(Attachment.BizType.GAO_CUSTOMER, customer.getId(), customer.getAttachmentList());
  }

  @Override
  public GaoCustomer getByCode(String storeId, String code) {
    TimiException.required(storeId, "not found storeId");
    TimiException.required(code, "not found code");

    GaoCustomer example = new GaoCustomer();
    example.setStoreId(storeId);
    example.setCode(code);
    return mapper.selectByExample(example);
  }

  @Override
  public GaoCustomer getByName(String storeId, String name) {
    TimiException.required(storeId, "not found storeId");
    TimiException.required(name, "not found name");

    GaoCustomer example = new GaoCustomer();
    example.setStoreId(storeId);
    example.setName(name);
    return mapper.selectByExample(example);
  }

  @Override
  public List<GaoCustomer> listByIdList(Collection<String> idList) {
    // IDs are deduplicated through a HashSet before the query. A null collection makes the HashSet
    // constructor throw NullPointerException.
    return mapper.selectByIdList(new HashSet<>(idList));
  }

  @Override
  public byte[] export(Page<GaoCustomer> page) throws IOException {
    // Index 0 with size Long.MAX_VALUE turns the paged select into one query returning every
    // matching customer, ignoring the caller's paging.
    page.setIndex(0);
    page.setSize(Long.MAX_VALUE);
    List<GaoCustomer> list = mapper.selectByPage(page);

    // 批量获取介绍人
    List<String> idList = list.stream()
        .map(GaoCustomer::getIntroducerCustomerId)
        .filter(TimiJava::isNotEmpty)
        .distinct()
        .toList();
    // Introducers are fetched in one batch from the distinct non-empty ids, then attached to each
    // customer by id before the workbook is built.
    Map<String, GaoCustomer> map = mapByIdList(idList);
    for (GaoCustomer customer : list) {
      customer.setIntroducerCustomer(map.get(customer.getIntroducerCustomerId()));
    }

    return customerXSSFBuilder.build(list);
  }

  @Override
  public List<GaoCustomer> listInvited(String introducerCustomerId) {
    TimiException.required(introducerCustomerId, "not found introducerCustomerId");

    GaoCustomer example = new GaoCustomer();
    example.setIntroducerCustomerId(introducerCustomerId);
    return mapper.selectAllByExample(example);
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void saveInviteRelation(String introducerCustomerId, String customerId) {
    TimiException.required(customerId, "not found customerId");
    TimiException.required(introducerCustomerId, "not found introducerCustomerId");
    // Both ids must be present and different before anything is read. Failures here happen outside
    // the try block and are not logged.
    TimiException.requiredTrue(!introducerCustomerId.equals(customerId), "introducerCustomerId invalid");
    Logger logger = new Logger(Logger.Module.GAO, "GAO_CUSTOMER_SAVE_INVITE_RELATION");
    try {
      logger.setContent("introducerCustomerId: %s, customerId: %s".formatted(introducerCustomerId, customerId));
      GaoCustomer customer = super.get(customerId);
      TimiException.required(customer, "not found customer");
      GaoCustomer introducerCustomer = super.get(introducerCustomerId);
      TimiException.required(introducerCustomer, "not found introducerCustomer");
      TimiException.requiredTrue(
          customer.getStoreId().equals(introducerCustomer.getStoreId()),
          "介绍人和客户不属于同一门店"
      );
      // Rejects the link when the chosen introducer was itself introduced by this customer, so two
      // customers cannot introduce each other.
      if (customerId.equals(introducerCustomer.getIntroducerCustomerId())) {
        // 禁止二级关系出现
        throw new TimiException(TimiCode.ARG_BAD, "customer can not upper be introducer customer");
      }
      if (TimiJava.isNotEmpty(customer.getIntroducerCustomerId())) {
        // 存在旧关系
        if (customer.getIntroducerCustomerId().equals(introducerCustomerId)) {
          return;
        }
        // When moving to a new introducer, the old one's count is lowered first. For example,
        // moving from A (5) to B (2) leaves A at 4 and B at 3.
        changeInvitedCount(customer.getIntroducerCustomerId(), -1);
      }
      customer.setIntroducerCustomerId(introducerCustomerId);
      mapper.update(customer);

      changeInvitedCount(introducerCustomerId, 1);
      logger.setLevel(Logger.Level.INFO);
    } catch (TimiException e) {
      logger.setLevel(Logger.Level.WARN);
      logger.setException(e.getMessage());
      throw e;
    } catch (Exception e) {
      logger.setLevel(Logger.Level.ERROR);
      logger.setException(TimiJava.serializeThrowable(e));
      log.error("保存 GAO 客户邀请关系失败", e);
      throw new TimiException(TimiCode.ERROR, "保存 GAO 客户邀请关系失败", e);
    } finally {
      loggerService.create(logger);
    }
  }

  @Transactional("timiServerTransactionManager")
  @Override
  public void deleteInviteRelation(String customerId) {
    TimiException.required(customerId, "not found customerId");
    Logger logger = new Logger(Logger.Module.GAO, "GAO_CUSTOMER_DELETE_INVITE_RELATION");
    try {
      logger.setContent(customerId);
      GaoCustomer customer = super.get(customerId);
      // The current introducer is read before the link is cleared, so its count can be lowered.
      // When there is none, changeInvitedCount does nothing.
      String introducerCustomerId = customer.getIntroducerCustomerId();

      customer.setIntroducerCustomerId(null);
      mapper.update(customer);

      changeInvitedCount(introducerCustomerId, -1);

      logger.setLevel(Logger.Level.INFO);
      logger.setResult(customerId);
    } catch (TimiException e) {
      logger.setLevel(Logger.Level.WARN);
      logger.setException(e.getMessage());
      throw e;
    } catch (Exception e) {
      logger.setLevel(Logger.Level.ERROR);
      logger.setException(TimiJava.serializeThrowable(e));
      log.error("删除 GAO 客户邀请关系失败", e);
      throw new TimiException(TimiCode.ERROR, "删除 GAO 客户邀请关系失败", e);
    } finally {
      loggerService.create(logger);
    }
  }

  @Override
  public List<GaoCustomerDailyStateView> stateDailyTrend(GaoCustomerTrendStateReq req) {
    TimiException.required(req, "not found req");
    TimiException.required(req.getStoreId(), "not found req.storeId");
    TimiException.required(req.getBeginCreatedAt(), "not found req.beginCreatedAt");
    TimiException.required(req.getEndCreatedAt(), "not found req.endCreatedAt");
    // The range check uses raw milliseconds. The day span below is measured in the server's
    // default time zone.
    TimiException.requiredTrue(req.getEndCreatedAt() >= req.getBeginCreatedAt(), "req.endCreatedAt lt req.beginCreatedAt");

    // 生成日期维度
    ZoneId zoneId = ZoneId.systemDefault();
    LocalDate beginDate = Instant.ofEpochMilli(req.getBeginCreatedAt()).atZone(zoneId).toLocalDate();
    LocalDate endDate = Instant.ofEpochMilli(req.getEndCreatedAt()).atZone(zoneId).toLocalDate();
    // Both end days are counted, so begin and end on the same local day gives 1. The limit of 366
    // accepts a span of 366 calendar days and rejects 367.
    long days = ChronoUnit.DAYS.between(beginDate, endDate) + 1L;
    TimiException.requiredTrue(days <= 366L, "daily stat range too large");

    // 把时间戳转为每天的起始/结束
    long beginCreatedAt = beginDate.atStartOfDay(zoneId).toInstant().toEpochMilli();
    // The start of the day after endDate minus one millisecond is the last millisecond of endDate,
    // so the whole final day is included.
    long endCreatedAt = endDate.plusDays(1)
        .atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli() - 1;

    // 以日期维度进行查询汇总
    Map<Integer, Long> newCustomerCountMap = new HashMap<>();
    for (GaoCustomerDailyStateView view : mapper.stateDailyNewCustomer(req.getStoreId(), beginCreatedAt, endCreatedAt)) {
      // Daily rows are keyed by their eight-digit year-month-day integer, so they can be matched
      // against the dates generated below. A null count becomes 0.
      newCustomerCountMap.put(view.getDateValue(), TimiJava.defaultIfNull(view.getNewCustomerCount(), 0L));
    }

    // 计算起始时间之前累计客户数量
    long totalCustomerCount = TimiJava.defaultIfNull(mapper.countCreatedBefore(req.getStoreId(), beginCreatedAt), 0L);

    // 以每日维度返回
    List<GaoCustomerDailyStateView> list = new ArrayList<>();
    // One view is emitted for every day in the range, including days with no new customers. For
    // example, 10 earlier customers with new counts 2, 0 and 3 give totals 12, 12 and 15.
    for (LocalDate date = beginDate; !date.isAfter(endDate); date = date.plusDays(1)) {
      // Uses the same yyyyMMdd pattern as the query's date values, so the map lookup finds that
      // day's count.
      int dateValue = Integer.parseInt(DAY_FORMATTER.format(date));
      long newCustomerCount = TimiJava.defaultIfNull(newCustomerCountMap.get(dateValue), 0L);
      // 前期没有客户会导致数据为空
      totalCustomerCount += newCustomerCount;

      GaoCustomerDailyStateView view = new GaoCustomerDailyStateView();
      view.setDateValue(dateValue);
      view.setNewCustomerCount(newCustomerCount);
      view.setTotalCustomerCount(totalCustomerCount);
      list.add(view);
    }
    return list;
  }

  @Override
  public List<GaoCustomerGenderStatView> stateGender(String storeId) {
    TimiException.required(storeId, "not found storeId");
    // Storeless calls are rejected. The grouping itself is done by the mapper.
    return mapper.stateGender(storeId);
  }

  /**
   * 调整介绍人客户邀请次数
   *
   * @param customerId 介绍人客户 ID
   */
  private void changeInvitedCount(String customerId, long delta) {
    // Empty ids and a zero delta are no-ops. This lets callers pass a customer's introducer id
    // without checking it first.
    if (TimiJava.isEmpty(customerId) || delta == 0) {
      return;
    }
    GaoCustomer customer = super.get(customerId);
    // Reads the stored count, adds delta and writes the whole entity back. For example, 3 with a
    // delta of -1 becomes 2.
    customer.setInvitedCount(customer.getInvitedCount() + delta);
    mapper.update(customer);
  }

  /**
   * 设置拼音搜索三字段
   *
   * @param customer 待持久化的客户实体（就地写入 namePinyinFull / namePinyinInitial / namePinyinMixed）
   */
  private void fillPinyin(GaoCustomer customer) {
    String name = customer.getName();
    // All three pinyin fields are derived from the same name, so every search form matches the
    // current name.
    customer.setNamePinyinFull(PinyinUtil.full(name));
    customer.setNamePinyinInitial(PinyinUtil.initial(name));
    customer.setNamePinyinMixed(PinyinUtil.mixed(name));
  }

}
