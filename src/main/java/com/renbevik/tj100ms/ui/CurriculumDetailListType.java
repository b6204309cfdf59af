package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.CurriculumScheduleDetails;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass that fixes the type argument to List<CurriculumScheduleDetails>.
 */
class CurriculumDetailListType extends TypeToken<List<CurriculumScheduleDetails>> {
}
