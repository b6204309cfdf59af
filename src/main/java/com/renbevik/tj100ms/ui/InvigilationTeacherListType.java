package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.InvigilationTeacherList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass that fixes the type argument to List<InvigilationTeacherList>.
 */
class InvigilationTeacherListType extends TypeToken<List<InvigilationTeacherList>> {
}
