/*
 * Keeps a stack of finished page URLs, fed from onPageFinished, and skips any URL equal to the one
 * on top. Entries are read back by offset from the newest entry, or copied out oldest first.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Stack;

import net.melbeza.android.Logger;

public abstract class WebViewBaseHistorySupport extends WebViewBaseListenerSupport {

	protected History history = new History();

	public WebViewBaseHistorySupport(Context context) {
		this(context, null);
	}

	public WebViewBaseHistorySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayList<String> getHistory() {
		return history.get();
	}

	public class History {
		protected Stack<String> history = new Stack<String>();

		public boolean canGoBack() {
			// Needs the current page plus at least one earlier page.
			return count() > 1;
		}

		public int count() {
			return history.size();
		}

		public void add(String url) {
			// Only consecutive repeats are skipped; a URL seen earlier but not on top is pushed
			// again.
			if(!history.empty() && history.peek().equals(url)) return;
			history.push(url);
			Logger.trace(this, "add", "url '%s' is added, history count is '%d'.", url, history.size());
		}

		public void clearHistory() {
			history.clear();
			Logger.trace(this, "clearHistory", "history is cleared, history count is '%d'.", history.size());
		}

		/**
		 * Drops the current page and returns the one below it; with one or zero entries, Stack
		 * throws EmptyStackException.
		 */
		public String goBack() {
			history.pop();
			return history.peek();
		}

		public String get(int count_back) {
			// count_back counts from the newest entry: 0 is the current page and -1 the one before
			// it. With three entries, -1 gives index 1, and any positive value returns null.
			int index = (history.size() - 1) + count_back;
			if(index < 0 || index > (history.size() - 1)) {
				Logger.error(this, "get", "index '%d' is not valid.", index);
				return null;
			}
			return history.get(index);
		}

		public ArrayList<String> get() {
			ArrayList<String> history_list = new ArrayList<String>();
			for(int i = 0; i < history.size(); ++i) {
				history_list.add(history.get(i));
			}
			return history_list;
		}
	}

}
