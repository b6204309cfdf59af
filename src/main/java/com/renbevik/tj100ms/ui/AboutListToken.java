/*
 * Gson type token that captures the generic type List of About, so it can be read at runtime.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.About;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AboutListToken extends TypeToken<List<About>> {
}
