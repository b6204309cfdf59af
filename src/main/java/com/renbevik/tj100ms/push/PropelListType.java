/*
 * Captures the generic List<Propel> type for Gson parsing in MyReceiver.
 */
package com.renbevik.tj100ms.push;

import com.renbevik.tj100ms.bean.Propel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PropelListType extends TypeToken<List<Propel>> {
}
