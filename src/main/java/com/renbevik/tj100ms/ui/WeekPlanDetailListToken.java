/*
 * Gson type token that captures List of WeekPlanDetail for generic deserialization.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.WeekPlanDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WeekPlanDetailListToken extends TypeToken<List<WeekPlanDetail>> {
}
