/*
 * Converts Chinese text to pinyin with pinyin4j, one character at a time, using a single shared
 * format: lowercase, no tone marks, and "v" for ü. Characters that have no reading stay as they
 * are, so "张三A1" becomes "zhangsanA1". One eager instance is shared by SortModelComparator and
 * ContactsFragment.
 */
package com.renbevik.tj100ms.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换成拼音（小写、不带声调），非汉字原样保留
 */
public class CharacterParser {

	private static CharacterParser instance = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * 多音字取第一个读音
	 */
	public String toPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// Null means no Chinese reading, as for Latin letters and digits. A format exception
			// is logged and handled the same way, so the character is kept.
			if (pinyins == null || pinyins.length == 0) {
				pinyin.append(c);
			} else {
				pinyin.append(pinyins[0]);
			}
		}
		return pinyin.toString();
	}
}
