/*
 * Turns text into pinyin search keys in three forms (full syllables, initials only, or the first
 * syllable in full followed by initials), all through one converter that skips whitespace and
 * characters whose pinyin comes back empty.
 */
package com.quameria.api.util;

import java.util.Locale;

import me.majiajie.tinypinyin.Pinyin;

/**
 * 拼音工具
 **/
public final class PinyinUtil {

	private PinyinUtil() {
	}

	public static String full(String text) {
		return convert(text, false, false);
	}

	public static String initial(String text) {
		return convert(text, true, false);
	}

	public static String mixed(String text) {
		return convert(text, false, true);
	}

	/** mixed: 首个字符保留全拼，其余字符只取首字母 */
	private static String convert(String text, boolean initialOnly, boolean mixed) {
		// Null input yields null rather than an empty string.
		if (text == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder(text.length());
		boolean pinyinStarted = false;
		for (char ch : text.toCharArray()) {
			if (Character.isWhitespace(ch)) {
				continue;
			}

			String pinyin = Pinyin.toPinyin(ch).toLowerCase(Locale.ROOT);
			if (pinyin.isEmpty()) {
				continue;
			}

			// Example: for two characters whose pinyin is "zhang" and "san", mixed gives "zhangs"
			// and initialOnly gives "zs".
			if (initialOnly || (mixed && pinyinStarted)) {
				sb.append(pinyin.charAt(0));
			} else {
				sb.append(pinyin);
			}
			pinyinStarted = true;
		}
		return sb.toString();
	}
}
