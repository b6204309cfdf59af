package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.CurriculumScheduleDetails;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass that fixes the type argument to List<CurriculumScheduleDetails>. loadThread is only
 * stored.
 */
class CurriculumDetailListType extends TypeToken<List<CurriculumScheduleDetails>> {

    final CurriculumLoadThread loadThread;

    CurriculumDetailListType(final CurriculumLoadThread loadThread) {
        super();
        this.loadThread = loadThread;
    }
}
