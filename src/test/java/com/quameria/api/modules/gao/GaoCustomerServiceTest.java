/*
 * Integration tests for GaoCustomerService. They cover create, update, delete, lookups and
 * introducer relations, with checks on tags, attachments, dependent event records, point accounts,
 * and the rows written to the logger table. Each test instance works in a random store. Helpers
 * build customers, insert unbound attachments, read tag ids and the latest log row, and capture
 * the message of a thrown TimiException. customer and fails are static so GaoCustomerQueryTest can
 * import them.
 */
package com.quameria.api.modules.gao;

import static org.junit.jupiter.api.Assertions.*;

import com.quameria.api.modules.common.entity.Attachment;
import com.quameria.api.modules.common.entity.TagApply;
import com.quameria.api.modules.common.mapper.AttachmentMapper;
import com.quameria.api.modules.common.mapper.TagApplyMapper;
import com.quameria.api.modules.gao.entity.GaoCustomer;
import com.quameria.api.modules.gao.entity.GaoEventRecord;
import com.quameria.api.modules.gao.entity.GaoPointAccount;
import com.quameria.api.modules.gao.mapper.GaoCustomerMapper;
import com.quameria.api.modules.gao.mapper.GaoEventRecordMapper;
import com.quameria.api.modules.gao.mapper.GaoPointAccountMapper;
import com.quameria.api.modules.gao.service.GaoCustomerService;
import com.quameria.java.bean.timi.TimiException;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class GaoCustomerServiceTest {

  @Autowired
  GaoCustomerService service;
  @Autowired
  GaoCustomerMapper mapper;
  @Autowired
  TagApplyMapper tagApplyMapper;
  @Autowired
  AttachmentMapper attachmentMapper;
  @Autowired
  GaoEventRecordMapper eventRecordMapper;
  @Autowired
  GaoPointAccountMapper pointAccountMapper;
  @Autowired
  JdbcTemplate jdbc;

  String store = UUID.randomUUID().toString();

  static GaoCustomer customer(String storeId, String name) {
    GaoCustomer customer = new GaoCustomer();
    customer.setStoreId(storeId);
    customer.setName(name);
    return customer;
  }

  GaoCustomer created(String name, String introducerCustomerId) {
    GaoCustomer customer = customer(store, name);
    customer.setIntroducerCustomerId(introducerCustomerId);
    service.create(customer);
    return customer;
  }

  /**
   * Reads the stored row, not the in-memory entity, because the service changes the introducer's
   * count in the database.
   */
  long invitedCount(GaoCustomer customer) {
    return mapper.select(customer.getId()).getInvitedCount();
  }

  /**
   * Inserts an attachment with only an id, bound to no business object, ready for a customer to
   * claim.
   */
  Attachment attachment() {
    Attachment attachment = new Attachment();
    attachment.setId(UUID.randomUUID().toString());
    attachmentMapper.insert(attachment);
    return attachment;
  }

  /**
   * Returns the tag ids applied to bizId as a set, so order and duplicates do not matter.
   */
  Set<String> tagIds(String bizId) {
    TagApply example = new TagApply();
    example.setBizId(bizId);
    return Set.copyOf(tagApplyMapper.selectAllByExample(example).stream().map(TagApply::getTagId).toList());
  }

  static TagApply tags(String... tagIds) {
    TagApply tagApply = new TagApply();
    tagApply.setTagIdList(List.of(tagIds));
    return tagApply;
  }

  Map<String, Object> lastLog(String action, String contentPart) {
    // Newest log row for an action whose content contains the given text; getFirst throws if no
    // row matches.
    return jdbc.queryForList("SELECT * FROM `logger` WHERE `action` = ? AND `content` LIKE ? ORDER BY `created_at` DESC LIMIT 1",
        action, "%" + contentPart + "%").getFirst();
  }

  static String fails(Executable executable) {
    // Asserts that a TimiException is thrown and returns its message for comparison.
    return assertThrows(TimiException.class, executable).getMessage();
  }

  @Test
  void createFillsFieldsTagsAttachmentsAndCountsTheInvite() {
    GaoCustomer introducer = created("张三", null);
    Attachment attachment = attachment();
    GaoCustomer customer = customer(store, "李四");
    customer.setIntroducerCustomerId(introducer.getId());
    // Born 30 years ago less a day, so the 30th birthday is tomorrow and the stored age is 29.
    customer.setBirthdate(LocalDate.now().minusYears(30).plusDays(1));
    customer.setTagApply(tags("t1", "t2"));
    customer.setAttachmentList(List.of(attachment));
    service.create(customer);

    GaoCustomer row = mapper.select(customer.getId());
    // A missing calendar is stored as SOLAR.
    assertEquals(GaoCustomer.BirthdateCalendar.SOLAR, row.getBirthdateCalendar());
    assertEquals(29L, row.getAge());
    assertEquals(List.of("lisi", "ls", "lis"), List.of(row.getNamePinyinFull(), row.getNamePinyinInitial(), row.getNamePinyinMixed()));
    // In this test setup the creator comes out as admin.
    assertEquals("admin", row.getCreatorUserId());
    // The new customer starts with 0 invites, while the introducer's count rises to 1.
    assertEquals(0L, row.getInvitedCount());
    assertEquals(1L, invitedCount(introducer));
    assertEquals(Set.of("t1", "t2"), tagIds(customer.getId()));
    // The unbound attachment is now bound to the new customer.
    assertEquals(customer.getId(), attachmentMapper.select(attachment.getId()).getBizId());
    Map<String, Object> log = lastLog("GAO_CUSTOMER_CREATE", "李四");
    // A successful create logs at INFO with the new id as the result.
    assertEquals(List.of("INFO", customer.getId()), List.of(log.get("level"), log.get("result")));
  }

  @Test
  void createRejectsDuplicatesAndForeignIntroducerWithWarnLog() {
    GaoCustomer first = customer(store, "王五");
    first.setCode("C1");
    service.create(first);
    GaoCustomer foreign = customer(UUID.randomUUID().toString(), "外店");
    // A customer in another store, used below as a foreign introducer.
    service.create(foreign);

    // Each invalid create fails with its own message. The Chinese texts say the name or the code
    // is already registered, and that the introducer and the customer belong to different stores.
    assertEquals("not found customer.name", fails(() -> service.create(customer(store, null))));
    assertEquals("该姓名客户已登记", fails(() -> service.create(customer(store, "王五"))));
    GaoCustomer sameCode = customer(store, "赵六");
    sameCode.setCode("C1");
    assertEquals("该编码客户已登记", fails(() -> service.create(sameCode)));
    GaoCustomer withForeign = customer(store, "钱七");
    withForeign.setIntroducerCustomerId(foreign.getId());
    assertEquals("介绍人和客户不属于同一门店", fails(() -> service.create(withForeign)));

    // A rejected create still writes a WARN log with the message as its exception text, and stores
    // no customer.
    Map<String, Object> log = lastLog("GAO_CUSTOMER_CREATE", "钱七");
    assertEquals(List.of("WARN", "介绍人和客户不属于同一门店"), List.of(log.get("level"), log.get("exception")));
    assertNull(service.getByName(store, "钱七"));
  }

  @Test
  void failedCreateRollsBackButKeepsErrorLog() {
    GaoCustomer customer = customer(store, "回滚");
    // A TagApply without tagIdList makes tag application throw NullPointerException inside create.
    customer.setTagApply(new TagApply());
    // The unexpected failure surfaces as a generic message, which says that adding the GAO
    // customer failed.
    assertEquals("新增 GAO 客户失败", fails(() -> service.create(customer)));
    // The customer insert is rolled back along with the tag step.
    assertNull(service.getByName(store, "回滚"));
    // The log is found by store id in its content. It survives the rollback at ERROR level with
    // the exception text.
    Map<String, Object> log = lastLog("GAO_CUSTOMER_CREATE", store);
    assertEquals("ERROR", log.get("level"));
    assertTrue(log.get("exception").toString().contains("NullPointerException"));
  }

  @Test
  void updateStoresFieldsAndKeepsStoreCodeAndNameRules() {
    GaoCustomer customer = created("甲", null);
    GaoCustomer other = customer(store, "乙");
    other.setCode("B");
    service.create(other);

    GaoCustomer change = customer(store, "丙");
    change.setId(customer.getId());
    // An empty code is stored as null, as the assertion below checks.
    change.setCode("");
    change.setBirthdate(LocalDate.of(1990, 1, 2));
    change.setTagApply(tags("t3"));
    // Update derives pinyin again from the new name, keeps the new birthdate, and replaces the tag
    // set.
    service.update(change);
    GaoCustomer row = mapper.select(customer.getId());
    assertEquals(List.of("丙", "bing", LocalDate.of(1990, 1, 2)), List.of(row.getName(), row.getNamePinyinFull(), row.getBirthdate()));
    assertNull(row.getCode());
    assertEquals(Set.of("t3"), tagIds(customer.getId()));

    change.setCode("B");
    // Code B and name 乙 both belong to the other customer, so either reuse is rejected.
    assertEquals("该编码客户已登记", fails(() -> service.update(change)));
    change.setCode(null);
    change.setName("乙");
    assertEquals("该姓名客户已登记", fails(() -> service.update(change)));
    // Moving a customer to another store is refused.
    change.setStoreId(UUID.randomUUID().toString());
    assertEquals("customer.storeId invalid", fails(() -> service.update(change)));
  }

  @Test
  void updateWithAttachmentReplacesAttachments() {
    Attachment kept = attachment();
    Attachment dropped = attachment();
    GaoCustomer customer = customer(store, "附件");
    customer.setAttachmentList(List.of(kept, dropped));
    service.create(customer);

    Attachment added = attachment();
    customer.setAttachmentList(List.of(kept, added));
    // The given list replaces the whole set: kept stays bound, dropped is deleted, and added is
    // bound.
    service.updateWithAttachment(customer);
    assertNull(attachmentMapper.select(dropped.getId()));
    assertEquals(customer.getId(), attachmentMapper.select(kept.getId()).getBizId());
    assertEquals(customer.getId(), attachmentMapper.select(added.getId()).getBizId());
  }

  @Test
  void deleteRemovesDependentsAndUncountsTheInvite() {
    GaoCustomer introducer = created("介绍人", null);
    Attachment attachment = attachment();
    GaoCustomer customer = customer(store, "被介绍");
    customer.setIntroducerCustomerId(introducer.getId());
    customer.setTagApply(tags("t1"));
    customer.setAttachmentList(List.of(attachment));
    service.create(customer);
    // invited names customer as its introducer, so deleting customer must clear that link rather
    // than remove invited.
    GaoCustomer invited = created("下线", customer.getId());
    GaoEventRecord record = new GaoEventRecord();
    record.setId(UUID.randomUUID().toString());
    record.setCustomerId(customer.getId());
    eventRecordMapper.insert(record);
    GaoPointAccount account = new GaoPointAccount();
    account.setId(UUID.randomUUID().toString());
    account.setStoreId(store);
    account.setCustomerId(customer.getId());
    pointAccountMapper.insert(account);

    // One delete must remove the customer, its event record, point account, tags and attachment,
    // and adjust both invite links.
    service.delete(customer.getId());
    assertNull(mapper.select(customer.getId()));
    // The invited customer remains but loses its introducer.
    assertNull(mapper.select(invited.getId()).getIntroducerCustomerId());
    // The introducer's count goes back from 1 to 0.
    assertEquals(0L, invitedCount(introducer));
    assertNull(eventRecordMapper.select(record.getId()));
    assertNull(pointAccountMapper.select(account.getId()));
    assertEquals(Set.of(), tagIds(customer.getId()));
    assertNull(attachmentMapper.select(attachment.getId()));
    assertEquals("INFO", lastLog("GAO_CUSTOMER_DELETE", customer.getId()).get("level"));
    // A second delete of the same id fails.
    assertEquals("not found customer", fails(() -> service.delete(customer.getId())));
  }

  @Test
  void lookups() {
    GaoCustomer introducer = created("查找", null);
    GaoCustomer invited = customer(store, "被邀");
    invited.setCode("L1");
    invited.setIntroducerCustomerId(introducer.getId());
    service.create(invited);

    assertEquals(invited.getId(), service.getByCode(store, "L1").getId());
    assertEquals(introducer.getId(), service.getByName(store, "查找").getId());
    // Duplicate ids give one customer.
    assertEquals(1, service.listByIdList(List.of(invited.getId(), invited.getId())).size());
    assertEquals(List.of(invited.getId()), service.listInvited(introducer.getId()).stream().map(GaoCustomer::getId).toList());
  }

  @Test
  void inviteRelationsMoveTheCounts() {
    GaoCustomer first = created("一", null);
    GaoCustomer second = created("二", null);
    GaoCustomer customer = created("三", null);

    service.saveInviteRelation(first.getId(), customer.getId());
    // Saving the same relation twice still counts one invite.
    service.saveInviteRelation(first.getId(), customer.getId());
    assertEquals(1L, invitedCount(first));
    // Switching to second moves the count: first drops to 0 and second rises to 1.
    service.saveInviteRelation(second.getId(), customer.getId());
    assertEquals(List.of(0L, 1L), List.of(invitedCount(first), invitedCount(second)));
    assertEquals(second.getId(), mapper.select(customer.getId()).getIntroducerCustomerId());

    // customer is already introduced by second, so making customer the introducer of second is
    // refused, which keeps two customers from introducing each other.
    assertEquals("customer can not upper be introducer customer", fails(() -> service.saveInviteRelation(customer.getId(), second.getId())));
    GaoCustomer foreign = customer(UUID.randomUUID().toString(), "外店");
    service.create(foreign);
    assertEquals("介绍人和客户不属于同一门店", fails(() -> service.saveInviteRelation(foreign.getId(), customer.getId())));

    // Removing the relation clears the link and takes second's count back to 0.
    service.deleteInviteRelation(customer.getId());
    assertNull(mapper.select(customer.getId()).getIntroducerCustomerId());
    assertEquals(0L, invitedCount(second));
  }
}
