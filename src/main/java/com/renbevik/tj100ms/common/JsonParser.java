package com.renbevik.tj100ms.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用Gson把JSON数组解析成集合
 */
public class JsonParser {

	/**
	 * @param cls 元素类型
	 * @param json JSON数组
	 * @param listType List&lt;T&gt; 的类型
	 */
	public static <T> List<T> fromJson(Class<T> cls, String json, Type listType) {
		return new Gson().fromJson(json, listType);
	}
}
