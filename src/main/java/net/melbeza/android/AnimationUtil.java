package net.melbeza.android;

import android.view.View;
import android.view.animation.Animation;

import java.util.Hashtable;

/**
 * 
 * アニメーション関連ユーティリティです。
 * 
 */
public class AnimationUtil {
	/**
	 * アニメーション実行中のView一覧です。
	 * 
	 */
	protected static Hashtable<Animation, View> animations = new Hashtable<Animation, View>();

	/**
	 * Viewを回転します。
	 * 
	 * @param v View
	 * @return 成功ならtrue
	 */
	public static boolean rotate(View v) {
		if (v == null) {
			Logger.error(AnimationUtil.class, "rotate", "view is null.");
			return false;
		}

		return startAnimation(v, AnimationFactory.rotate(v));
	}

	/**
	 * Viewを徐々に消します。
	 * 
	 * @param v View
	 * @return 成功ならtrue
	 */
	public static boolean fadeOut(View v) {
		// The cast selects the AnimationListener overload; a bare null would be ambiguous among
		// the fadeOut overloads.
		return fadeOut(v, (Animation.AnimationListener) null);
	}

	/**
	 * 
	 * Viewを徐々に消します。
	 * 
	 * @param view View
	 * @param onAnimationEnd アニメーション終了時に呼び出すRunnableEX
	 * @return 成功ならtrue
	 */
	public static boolean fadeOut(View view, RunnableEX onAnimationEnd) {
		// The RunnableEX runs only when the animation ends, after any listeners; start and repeat
		// events are not passed to it.
		return fadeOut(view, new AnimationDispatchListener(onAnimationEnd));
	}

	/**
	 * 
	 * Viewを徐々に消します。
	 * 
	 * @param view View
	 * @param listenerEX アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean fadeOut(View view, AnimationListenerEX listenerEX) {
		// The view is kept in the dispatcher so listenerEX receives it with every callback.
		return fadeOut(view, new AnimationDispatchListener(view, listenerEX));
	}

	/**
	 * Viewを徐々に消します。
	 * 
	 * @param view View
	 * @param listener アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean fadeOut(View view, Animation.AnimationListener listener) {
		return startAnimation(view, AnimationFactory.fadeOut(listener));
	}

	/**
	 * Viewを徐々に表示します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean fadeIn(View view) {
		// The cast selects the AnimationListener overload; a bare null would be ambiguous among
		// the fadeIn overloads.
		return fadeIn(view, (Animation.AnimationListener) null);
	}

	/**
	 * 
	 * Viewを徐々に表示します。
	 * 
	 * @param view View
	 * @param onAnimationEnd アニメーション終了時に実行するRunnableEX
	 * @return 成功ならtrue
	 */
	public static boolean fadeIn(View view, RunnableEX onAnimationEnd) {
		return fadeIn(view, new AnimationDispatchListener(onAnimationEnd));
	}

	/**
	 * 
	 * Viewを徐々に表示します。
	 * 
	 * @param view View
	 * @param listenerEX アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean fadeIn(View view, AnimationListenerEX listenerEX) {
		return fadeIn(view, new AnimationDispatchListener(view, listenerEX));
	}

	/**
	 * 
	 * Viewを徐々に表示します。
	 * 
	 * @param view View
	 * @param listener アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean fadeIn(View view, Animation.AnimationListener listener) {
		return startAnimation(view, AnimationFactory.fadeIn(listener));
	}

	/**
	 * Viewを上から下に移動させながら表示します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideInFromTopToBottom(View view) {
		return startAnimation(view, AnimationFactory.slideInFromTopToBottom(view));
	}

	/**
	 * Viewを下から上に移動させながら表示します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideInFromBottomToTop(View view) {
		return startAnimation(view, AnimationFactory.slideInFromBottomToTop(view));
	}

	/**
	 * Viewを右から左に移動させながら表示します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideInFromRightToLeft(View view) {
		return startAnimation(view, AnimationFactory.slideInFromRightToLeft(view));
	}

	/**
	 * Viewを左から右に移動させながら表示します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideInFromLeftToRight(View view) {
		return startAnimation(view, AnimationFactory.slideInFromLeftToRight(view));
	}

	/**
	 * Viewを右から左に移動させながら消します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideOutFromRightToLeft(View view) {
		return startAnimation(view, AnimationFactory.slideOutFromRightToLeft(view));
	}

	/**
	 * Viewを左から右に移動させながら消します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean slideOutFromLeftToRight(View view) {
		return startAnimation(view, AnimationFactory.slideOutFromLeftToRight(view));
	}

	/**
	 * Viewにクリック時のアニメーションを適用します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean click(View view) {
		return startAnimation(view, AnimationFactory.click(view));
	}

	/**
	 * Viewにフリックのアニメーションを適用します。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean flick(View view) {
		// The cast selects the AnimationListener overload; a bare null would be ambiguous among
		// the flick overloads.
		return flick(view, (Animation.AnimationListener) null);
	}

	/**
	 * 
	 * Viewにフリックのアニメーションを適用します。
	 * 
	 * @param view View
	 * @param onAnimationEnd アニメーション終了時に実行するRunnable
	 * @return 成功ならtrue
	 */
	public static boolean flick(View view, Runnable onAnimationEnd) {
		// The Runnable is posted through HandlerManager rather than executed inside
		// onAnimationEnd.
		return flick(view, new AnimationDispatchListener(onAnimationEnd));
	}

	/**
	 * 
	 * Viewにフリックのアニメーションを適用します。
	 * 
	 * @param view View
	 * @param onAnimationEnd アニメーション終了時に実行するRunnableEX
	 * @return 成功ならtrue
	 */
	public static boolean flick(View view, RunnableEX onAnimationEnd) {
		return flick(view, new AnimationDispatchListener(onAnimationEnd));
	}

	/**
	 * 
	 * Viewにフリックのアニメーションを適用します。
	 * 
	 * @param view View
	 * @param listenerEX アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean flick(View view, AnimationListenerEX listenerEX) {
		return flick(view, new AnimationDispatchListener(view, listenerEX));
	}

	/**
	 * Viewにフリックのアニメーションを適用します。
	 * 
	 * @param view View
	 * @param listener アニメーションリスナ
	 * @return 成功ならtrue
	 */
	public static boolean flick(View view, Animation.AnimationListener listener) {
		return startAnimation(view, AnimationFactory.flick(listener));
	}

	/**
	 * アニメーションをクリアします。
	 * 
	 * @param view View
	 * @return 成功ならtrue
	 */
	public static boolean clearAnimation(View view) {
		if (view == null) {
			Logger.error(AnimationUtil.class, "clearAnimation", "view is null.");
			return false;
		}

		view.clearAnimation();

		// Returns true whether or not an animation was running.
		return true;
	}

	/**
	 * アニメーションを開始します。
	 * 
	 * @param view View
	 * @param animation アニメーション
	 * @return 成功ならtrue
	 */
	protected static boolean startAnimation(View view, Animation animation) {
		if (view == null || animation == null) {
			Logger.error(AnimationUtil.class, "startAnimation", "view or animation is null.");
			return false;
		}

		// Keyed by the Animation, so starting the same Animation object on a second view replaces
		// the first view's entry. The entry is registered before the start so it exists for the
		// start callback, and AnimationDispatchListener.onAnimationEnd removes it; isPlaying
		// reports true until then.
		animations.put(animation, view);
		view.startAnimation(animation);

		return true;
	}

	/**
	 * Viewのアニメーション中を確認します。
	 * 
	 * @param view View
	 * @return アニメーション中ならtrue
	 */
	public static boolean isPlaying(View view) {
		// Hashtable.contains searches the values, which are the Views here, so this matches the
		// view side of the map by a linear scan.
		return animations.contains(view);
	}

	/**
	 * 
	 * Viewを受け取るアニメーションリスナです。
	 * 
	 */
	public interface AnimationListenerEX {
		/**
		 * アニメーション終了時に呼び出されます。
		 * 
		 * @param view View
		 * @param animation アニメーション
		 */
		void onAnimationEnd(View view, Animation animation);

		/**
		 * アニメーション繰り返し時に呼び出されます。
		 * 
		 * @param view View
		 * @param animation アニメーション
		 */
		void onAnimationRepeat(View view, Animation animation);

		/**
		 * アニメーション開始時に呼び出されます。
		 * 
		 * @param view View
		 * @param animation アニメーション
		 */
		void onAnimationStart(View view, Animation animation);
	}

	/**
	 * AnimationListenerから、AnimationListenerEX、RunnableEX、Runnableを一括して呼び出します。
	 * 
	 */
	public static class AnimationDispatchListener implements Animation.AnimationListener {
		/** AnimationListenerEX */
		protected AnimationListenerEX listenerEX = null;
		/** View */
		protected View view = null;
		/** AnimationListener */
		protected Animation.AnimationListener listener = null;
		/** RunnableEX */
		protected RunnableEX callback = null;

		/**
		 * コンストラクタ
		 * 
		 */
		public AnimationDispatchListener() {

		}

		/**
		 * コンストラクタ
		 * 
		 * @param view View
		 * @param listenerEX AnimationListenerEX
		 */
		public AnimationDispatchListener(View view, AnimationListenerEX listenerEX) {
			// Each constructor fills one target; the rest stay null and are skipped when events
			// are dispatched.
			this.view = view;
			this.listenerEX = listenerEX;
		}

		/**
		 * コンストラクタ
		 * 
		 * @param listener AnimationListener
		 */
		public AnimationDispatchListener(Animation.AnimationListener listener) {
			this.listener = listener;
		}

		/**
		 * コンストラクタ
		 * 
		 * @param callback RunnableEX
		 */
		public AnimationDispatchListener(RunnableEX callback) {
			this.callback = callback;
		}

		/**
		 * コンストラクタ
		 * 
		 * @param callback Runnable
		 */
		public AnimationDispatchListener(final Runnable callback) {
			// Wraps a plain Runnable as a RunnableEX whose execute posts it via HandlerManager
			// instead of running it in the callback.
			this(new RunnableEX() {
				@Override
				public void execute() {
					HandlerManager.post(callback);
				}
			});
		}

		/**
		 * Dispatch order is listenerEX, then listener, then callback; the callback receives only
		 * the end event.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			// Removed before the callbacks run, so isPlaying is already false inside them, and an
			// animation restarted from a callback keeps its new entry.
			animations.remove(animation);
			if (this.listenerEX != null) {
				this.listenerEX.onAnimationEnd(view, animation);
			}

			if (this.listener != null) {
				this.listener.onAnimationEnd(animation);
			}

			if (this.callback != null) {
				this.callback.execute();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			if (this.listenerEX != null) {
				this.listenerEX.onAnimationRepeat(view, animation);
			}

			if (this.listener != null) {
				this.listener.onAnimationRepeat(animation);
			}
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (this.listenerEX != null) {
				this.listenerEX.onAnimationStart(view, animation);
			}

			if (this.listener != null) {
				this.listener.onAnimationStart(animation);
			}
		}
	}
}
