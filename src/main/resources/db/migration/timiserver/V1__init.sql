CREATE TABLE `multilingual` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `zh_cn` TEXT,
    `zh_cn_pinyin_full` TEXT,
    `zh_cn_pinyin_initial` TEXT,
    `zh_cn_pinyin_mixed` TEXT,
    `zh_tw` TEXT,
    `en_us` TEXT,
    `ru_ru` TEXT,
    `ja_jp` TEXT,
    `de_de` TEXT,
    `ko_kr` TEXT,
    `last_access_at` BIGINT
);

CREATE TABLE `gao_customer` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `store_id` VARCHAR(36),
    `name` VARCHAR(255),
    `code` VARCHAR(255),
    `gender` VARCHAR(16),
    `age` BIGINT,
    `birthdate` DATE,
    `birthdate_calendar` VARCHAR(16),
    `telephone` VARCHAR(255),
    `address` VARCHAR(255),
    `remark` TEXT,
    `disease` TEXT,
    `conditioning_part` TEXT,
    `introducer_customer_id` VARCHAR(36),
    `invited_count` BIGINT,
    `creator_user_id` VARCHAR(36),
    `name_pinyin_full` VARCHAR(255),
    `name_pinyin_initial` VARCHAR(255),
    `name_pinyin_mixed` VARCHAR(255),
    INDEX (`store_id`, `created_at`),
    INDEX (`introducer_customer_id`)
);

CREATE TABLE `tag_apply` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `biz_type` VARCHAR(32),
    `biz_id` VARCHAR(36),
    `tag_id` VARCHAR(36),
    INDEX (`biz_type`, `biz_id`)
);

CREATE TABLE `attachment` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `biz_type` VARCHAR(32),
    `biz_id` VARCHAR(36),
    INDEX (`biz_type`, `biz_id`)
);

CREATE TABLE `logger` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `module` VARCHAR(32),
    `action` VARCHAR(64),
    `level` VARCHAR(16),
    `content` TEXT,
    `result` TEXT,
    `exception` TEXT
);

CREATE TABLE `gao_point_account` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `store_id` VARCHAR(36),
    `customer_id` VARCHAR(36)
);

CREATE TABLE `gao_event_record` (
    `id` VARCHAR(36) NOT NULL PRIMARY KEY,
    `created_at` BIGINT,
    `customer_id` VARCHAR(36)
);
