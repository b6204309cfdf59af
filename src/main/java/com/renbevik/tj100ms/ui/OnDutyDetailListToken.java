/*
 * Gson type token that captures List of OnDutyDetail for generic deserialization.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.OnDutyDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OnDutyDetailListToken extends TypeToken<List<OnDutyDetail>> {
}
