/*
 * Subclassing TypeToken keeps the generic list type available at runtime for JSON parsing.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.InvigilationDisciplineList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DisciplineListTypeToken extends TypeToken<List<InvigilationDisciplineList>> {
}
