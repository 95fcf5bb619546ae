/*
 * Holds the registry of RunnableEX runners shared by the ThreadManager classes and answers lookups
 * on it, by instance or by exact runtime class name.
 */
package net.melbeza.android;

import java.util.concurrent.CopyOnWriteArrayList;

/** スレッド管理プロパティクラス */
public class ThreadManagerPropertySupport {
	/**
	 * CopyOnWriteArrayList lets the for-each loops here read a snapshot while other threads add or
	 * remove runners.
	 */
	protected static CopyOnWriteArrayList<RunnableEX> runners = new CopyOnWriteArrayList<RunnableEX>();

	/** @return ランナー数 */
	public static int getCount() {
		return runners.size();
	}

	/**
	 * 全てのランナーを停止する。
	 * @return 結果
	 */
	public static boolean removeCallbacks() {
		while(runners.size() > 0) {
			RunnableEX head;
			try {
				// Another thread may empty the list between the size check and get(0), and the
				// resulting IndexOutOfBoundsException then ends the loop. Each pass removes the
				// current head, so the loop stops once the registry is empty or a removal fails.
				head = runners.get(0);
			} catch (IndexOutOfBoundsException e) {
				break;
			}
			if (!ThreadManager.removeCallbacks(head)) {
				Logger.error(ThreadManager.class, "removeCallbacks", "failed to remove callback.");
				break;
			}
		}
		return true;
	}

	/**
	 * 指定したクラスのランナーを取得する。
	 * @param clazz クラス
	 * @return 取得したランナー。なければNULLを返す。
	 */
	public synchronized static RunnableEX get(Class<?> clazz) {
		if (clazz == null) {
			Logger.error(ThreadManager.class, "has", "clazz is null.");
			return null;
		} else if (!has(clazz)) {
			Logger.error(ThreadManager.class, "get", "runnable '%s' is not exist.", clazz.getName());
			return null;
		}

		// Returns the first runner in registration order whose class name equals clazz's name
		// exactly.
		for(RunnableEX runner : runners) {
			if (StringUtil.equals(runner.getClass().getName(), clazz.getName())) {
				return runner;
			}
		}
		Logger.error(ThreadManager.class, "get", "failed to get runnable '%s'.", clazz.getName());
		return null;
	}

	/**
	 * 指定したクラスのランナーを持っているか知る。
	 * @return true 持っている / false 持っていない
	 */
	public synchronized static boolean has(Class<?> clazz) {
		if (clazz == null) {
			Logger.error(ThreadManager.class, "has", "clazz is null.");
			return false;
		}

		for(RunnableEX runner : runners) {
			if (StringUtil.equals(runner.getClass().getName(), clazz.getName())) {
				return true;
			}
		}
		return false;
	}

	/** @see ThreadManagerPropertySupport#has(Class) */
	public static boolean has(RunnableEX runnable) {
		// Matches by equals on the instance, not by class name, and without taking the lock.
		return runners.contains(runnable);
	}
}
