/*
 * Fills the pinyin full, initial and mixed columns, via PinyinUtil, for rows of multilingual and
 * gao_customer that have source text but any of those three columns unset. Each table is read
 * through one open result set while the update statement queues parameter sets, flushing every 500
 * rows and once more for the remainder. Both passes share the migration's connection and run one
 * after the other.
 */
package db.migration.timiserver;

import com.quameria.api.util.PinyinUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.flywaydb.core.api.migration.BaseJavaMigration;
import org.flywaydb.core.api.migration.Context;

/**
 * 中文检索拼音索引补数
 **/
public class V37__backfill_pinyin_search extends BaseJavaMigration {

	/**
	 * Rows queued per executeBatch call; bounds how many pending updates are held at once.
	 */
	private static final int BATCH_SIZE = 500;

	@Override
	public void migrate(Context context) throws Exception {
		backfillMultilingual(context.getConnection());
		backfillCustomer(context.getConnection());
	}

	private void backfillMultilingual(Connection connection) throws Exception {
		try (
			PreparedStatement select = connection.prepareStatement("""
				SELECT `id`, `zh_cn`
				FROM `multilingual`
				WHERE `zh_cn` IS NOT NULL
					AND (`zh_cn_pinyin_full` IS NULL OR `zh_cn_pinyin_initial` IS NULL OR `zh_cn_pinyin_mixed` IS NULL)
				"""
			);
			PreparedStatement update = connection.prepareStatement("""
				UPDATE `multilingual`
				SET `zh_cn_pinyin_full` = ?, `zh_cn_pinyin_initial` = ?, `zh_cn_pinyin_mixed` = ?
				WHERE `id` = ?
				""");
			ResultSet rs = select.executeQuery()
		) {
			int count = 0;
			while (rs.next()) {
				addMultilingualBatch(update, rs.getString("id"), rs.getString("zh_cn"));
				// count resets after each flush, so 1,234 rows run as batches of 500 and 500, with
				// the final 234 flushed after the loop.
				if (++count >= BATCH_SIZE) {
					update.executeBatch();
					count = 0;
				}
			}
			// Without this, the last partial batch would never reach the database.
			if (count > 0) {
				update.executeBatch();
			}
		}
	}

	private void backfillCustomer(Connection connection) throws Exception {
		try (
			PreparedStatement select = connection.prepareStatement("""
				SELECT `id`, `name`
				FROM `gao_customer`
				WHERE `name` IS NOT NULL
					AND (`name_pinyin_full` IS NULL OR `name_pinyin_initial` IS NULL OR `name_pinyin_mixed` IS NULL)
				"""
			);
			PreparedStatement update = connection.prepareStatement("""
				UPDATE `gao_customer`
				SET `name_pinyin_full` = ?, `name_pinyin_initial` = ?, `name_pinyin_mixed` = ?
				WHERE `id` = ?
				""");
			ResultSet rs = select.executeQuery()
		) {
			int count = 0;
			while (rs.next()) {
				addCustomerBatch(update, rs.getString("id"), rs.getString("name"));
				if (++count >= BATCH_SIZE) {
					update.executeBatch();
					count = 0;
				}
			}
			if (count > 0) {
				update.executeBatch();
			}
		}
	}

	/**
	 * Parameter order must match the SET list, with id last for the WHERE clause; this only queues
	 * the row, and nothing runs until executeBatch.
	 */
	private void addMultilingualBatch(PreparedStatement update, String id, String zhCn) throws Exception {
		update.setString(1, PinyinUtil.full(zhCn));
		update.setString(2, PinyinUtil.initial(zhCn));
		update.setString(3, PinyinUtil.mixed(zhCn));
		update.setString(4, id);
		update.addBatch();
	}

	private void addCustomerBatch(PreparedStatement update, String id, String name) throws Exception {
		update.setString(1, PinyinUtil.full(name));
		update.setString(2, PinyinUtil.initial(name));
		update.setString(3, PinyinUtil.mixed(name));
		update.setString(4, id);
		update.addBatch();
	}
}
