/*
 * Orders contacts by sort letter and puts "#" after every letter, even though '#' comes before 'A'
 * in plain string order. Contacts with the same letter are ordered by the full pinyin of their
 * names, so "李四" comes before "刘五" because "lisi" < "liuwu".
 */
package com.renbevik.tj100ms.common;

import com.renbevik.tj100ms.bean.SortModel;

import java.util.Comparator;

/**
 * 按首字母排序，字母相同再按姓名拼音排序，"#"排在最后
 */
public class SortModelComparator implements Comparator<SortModel> {

	private CharacterParser characterParser = CharacterParser.getInstance();

	@Override
	public int compare(SortModel o1, SortModel o2) {
		String letter1 = o1.getSortLetters();
		String letter2 = o2.getSortLetters();
		if (letter1.equals(letter2)) {
			return characterParser.toPinyin(o1.getName()).compareTo(characterParser.toPinyin(o2.getName()));
		} else if (letter1.equals("#")) {
			return 1;
		} else if (letter2.equals("#")) {
			return -1;
		}
		return letter1.compareTo(letter2);
	}
}
