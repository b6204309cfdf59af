/*
 * Back click handler that ends AuditOpinionDetailsActivity through finishWithResult, passing the
 * activity's backResult field rather than a fixed value.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AuditOpinionBackListener implements View.OnClickListener {
	final AuditOpinionDetailsActivity activity;

	AuditOpinionBackListener(AuditOpinionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithResult(activity.backResult);
	}
}
