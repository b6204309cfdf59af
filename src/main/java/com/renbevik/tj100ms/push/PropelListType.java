package com.renbevik.tj100ms.push;

import com.renbevik.tj100ms.bean.Propel;

import java.util.List;

class PropelListType extends com.google.a.c.a_2<List<Propel>> {
	final /*synthetic*/ MyReceiver receiver;

	PropelListType(MyReceiver myReceiver) {
		super();
		this.receiver = myReceiver;
	}
}
