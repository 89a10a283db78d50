// Stand-in for the Socialize SDK (comment and sign-in service): a plain comment view for an entity.
package com.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.socialize.entity.Entity;

public class CommentUtils {
	public static void showCommentView(Activity activity, Entity entity) {
		new AlertDialog.Builder(activity)
				.setTitle(entity.getName())
				.setMessage(entity.getKey())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
