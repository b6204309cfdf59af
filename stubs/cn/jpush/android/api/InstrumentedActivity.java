/*
 * Stand-in for the push service's Android client (no registry serves it): the client's base
 * Activity, a plain Activity here.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
