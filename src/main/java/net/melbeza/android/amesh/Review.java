/*
 * Counts launches and asks for a store review on every twentieth one until the user accepts once;
 * execute always returns true.
 */
package net.melbeza.android.amesh;

import android.content.DialogInterface;

import net.melbeza.android.Config;
import net.melbeza.android.DialogUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

public class Review implements DialogInterface.OnClickListener {
	public static boolean execute() {
		// The count rises on every call, even after review-done is set, so the dialog shows at n
		// of 20, 40 or 60 and not at 21.
		int n = Config.getInt("review-count", 0) + 1;
		Config.set("review-count", n);
		Logger.trace(Review.class, "execute", "review count is '%d'.", n);
		if ( Config.getBoolean("review-done", false) ) {
			Logger.trace(Review.class, "execute", "review is done.");
			return true; // レビュー済み
		}

		if (n % 20 == 0) {
			review();
		}
		return true;
	}

	protected static void review() {
		DialogUtil.confirm( Resource.getString("text_review"), new Review() );
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the negative button is a refusal; any other button marks the review done and opens
		// the market page.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			return;
		}
		Config.set("review-done", true);
		IntentUtil.startActivity( IntentUtil.getMarket() );
	}
}
