/*
 * Stand-in for the push service's Android client (no registry serves it): the callback that
 * setAlias answers through.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
