package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.InvigilationTeacherList;

import java.util.List;

/**
 * Subclass that fixes the type argument to List<InvigilationTeacherList>. loadThread is only
 * stored.
 */
class InvigilationTeacherListType extends com.google.a.c.a_2<List<InvigilationTeacherList>> {

    final InvigilationTeacherLoadThread loadThread;

    InvigilationTeacherListType(final InvigilationTeacherLoadThread loadThread) {
        super();
        this.loadThread = loadThread;
    }
}
