/*
 * Static helpers that set and read the progress and maximum of ProgressBar or SeekBar widgets,
 * returning false or -1 instead of throwing. Each View overload tries ViewUtil.isProgressBar first
 * and ViewUtil.isSeekBar second, casts to the first type accepted and hands off to ViewUtil's
 * typed overload. The typed overload refuses only a null widget before calling the platform
 * method, and values are passed through unchecked.
 */
package net.melbeza.android;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public class ViewUtilProgressSupport extends ViewUtilDateSupport {

    /**
     * 進捗を設定します。<br/>
     * @param view View
     * @param progressValue 進捗値
     */
    public static boolean setProgress(View view, int progressValue) {
        // If both predicates accept a view, the ProgressBar branch wins because it is tested
        // first. A view that neither accepts is logged and answered with false.
        if (ViewUtil.isProgressBar(view)) {
            return ViewUtil.setProgress((ProgressBar) view, progressValue);
        } else
        if (ViewUtil.isSeekBar(view)) {
            return ViewUtil.setProgress((SeekBar) view, progressValue);
        }
        Logger.error(ViewUtil.class, "setProgress", "failed to set progress.");
        return false;
    }
    /**
     * 進捗を設定します。<br/>
     * @param progressBar ProgressBar
     * @param progressValue 進捗値
     */
    public static boolean setProgress(ProgressBar progressBar, int progressValue) {
        if (progressBar == null) {
            Logger.error(ViewUtil.class, "setProgress", "progressBar is null.");
            return false;
        }
        progressBar.setProgress(progressValue);
        return true;
    }
    /**
     * 進捗を設定します。<br/>
     * @param seekBar SeekBar
     * @param progressValue 進捗値
     */
    public static boolean setProgress(SeekBar seekBar, int progressValue) {
        if (seekBar == null) {
            Logger.error(ViewUtil.class, "setProgress", "seekBar is null.");
            return false;
        }
        seekBar.setProgress(progressValue);
        return true;
    }

    /**
     * 進捗値を取得します。<br/>
     * @param view View
     */
    public static int getProgress(View view) {
        // -1 is the failure value for every getProgress overload, so test for it before using the
        // result. For example, a null view yields -1, which would give a fraction of -1/100
        // against a max of 100 if used unchecked.
        if (view == null) {
            Logger.error(ViewUtil.class, "getProgress", "view is null.");
            return -1;
        }
        // The null test above runs before the type checks, so a null view is logged as null rather
        // than as an unsupported widget.
        if (ViewUtil.isProgressBar(view)) {
            return ViewUtil.getProgress((ProgressBar) view);
        } else
        if (ViewUtil.isSeekBar(view)) {
            return ViewUtil.getProgress((SeekBar) view);
        }
        Logger.error(ViewUtil.class, "getProgress", "failed to get progress.");
        return -1;
    }
    /**
     * 進捗値を取得します。<br/>
     * @param progressBar ProgressBar
     */
    public static int getProgress(ProgressBar progressBar) {
        if (progressBar == null) {
            Logger.error(ViewUtil.class, "getProgress", "seekBar is null.");
            return -1;
        }
        return progressBar.getProgress();
    }
    /**
     * 進捗値を取得します。<br/>
     * @param seekBar SeekBar
     */
    public static int getProgress(SeekBar seekBar) {
        if (seekBar == null) {
            Logger.error(ViewUtil.class, "getProgress", "seekBar is null.");
            return -1;
        }
        return seekBar.getProgress();
    }

    /**
     * 進捗上限値を設定します。<br/>
     * @param view View
     * @param maxVal 進捗上限値
     */
    public static boolean setMax(View view, int maxVal) {
        // Uses the same dispatch order as setProgress: ProgressBar is checked before SeekBar, and
        // an unsupported view gives false.
        if (ViewUtil.isProgressBar(view)) {
            return ViewUtil.setMax((ProgressBar) view, maxVal);
        } else
        if (ViewUtil.isSeekBar(view)) {
            return ViewUtil.setMax((SeekBar) view, maxVal);
        }
        Logger.error(ViewUtil.class, "setMax", "failed to set progress.");
        return false;
    }
    /**
     * 進捗上限値を設定します。<br/>
     * @param progressBar ProgressBar
     * @param maxVal 進捗上限値
     */
    public static boolean setMax(ProgressBar progressBar, int maxVal) {
        if (progressBar == null) {
            Logger.error(ViewUtil.class, "setMax", "progressBar is null.");
            return false;
        }
        // maxVal is not compared with the current progress or with zero; how such values are
        // handled is left to the widget's setMax.
        progressBar.setMax(maxVal);
        return true;
    }
    /**
     * 進捗上限値を設定します。<br/>
     * @param seekBar SeekBar
     * @param maxVal 進捗上限値
     */
    public static boolean setMax(SeekBar seekBar, int maxVal) {
        if (seekBar == null) {
            Logger.error(ViewUtil.class, "setMax", "seekBar is null.");
            return false;
        }
        seekBar.setMax(maxVal);
        return true;
    }
}
