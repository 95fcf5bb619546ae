/*
 * Static helpers that attach Android listeners to views and report success as a boolean instead of
 * throwing. Most listener kinds come as a pair. The View overload checks the widget type through a
 * ViewUtil predicate, logs through Logger and returns false on a mismatch, then casts and hands
 * off to ViewUtil's typed overload. The typed overload refuses a null widget or listener the same
 * way before calling the platform setter. The click overloads wrap a runnable-like object so that
 * each click posts it through HandlerManager, and two registrations also change widget state: the
 * date picker is reset to today and the time picker is switched to 24-hour display.
 */
package net.melbeza.android;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.util.Calendar;

/**
 * Holds only static members on top of ViewUtilTextSupport. Every delegation is written against
 * ViewUtil rather than this class's own name, so the overload that actually runs is whichever one
 * ViewUtil resolves it to.
 */
public class ViewUtilListenerSupport extends ViewUtilTextSupport {

    /**
     * TextWatcherを登録します。<br/>
     * @param view 処理対象のビュー
     * @param watcher TextWatcher
     */
    public static boolean addTextChangedListener(View view, TextWatcher watcher) {
        // Type gate for the generic overload: a view that ViewUtil.isEditText rejects is logged
        // and refused with false, and the cast on the return line is reached only after the check
        // passes.
        if (!ViewUtil.isEditText(view)) {
            Logger.error(ViewUtil.class, "addTextChangedListener", "View is not instanceof EditText.");
            return false;
        }
        return ViewUtil.addTextChangedListener((EditText) view, watcher);
    }
    /**
     * TextWatcherを登録します。<br/>
     * @param editText EditText
     * @param watcher TextWatcher
     */
    public static boolean addTextChangedListener(EditText editText, TextWatcher watcher) {
        // Both arguments are required; a null in either is logged and reported as false, leaving
        // the EditText untouched.
        if (editText == null) {
            Logger.error(ViewUtil.class, "addTextChangedListener", "EditText is null.");
            return false;
        }
        if (watcher == null) {
            Logger.error(ViewUtil.class, "addTextChangedListener", "TextWatcher is null.");
            return false;
        }
        // addTextChangedListener adds rather than replaces, so registering the same watcher twice
        // makes it fire twice per edit; callers must remove it themselves when it is no longer
        // wanted.
        editText.addTextChangedListener(watcher);
        return true;
    }
    
    /**
     * OnCheckedChangeListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnCheckedChangeListener
     */
    public static boolean setOnCheckedChangeListener(View view, RadioGroup.OnCheckedChangeListener listener) {
        // RadioGroup overload: the View is cast only after ViewUtil.isRadioGroup accepts it, and
        // the typed overload then repeats the null checks for the group and listener.
        if (!ViewUtil.isRadioGroup(view)) {
            Logger.error(ViewUtil.class, "setOnCheckedChangeListener", "view is not instanceof RadioGroup.");
            return false;
        }
        return ViewUtil.setOnCheckedChangeListener((RadioGroup) view, listener);
    }
    /**
     * OnCheckedChangeListenerを登録します。<br/>
     * @param view 処理対象のRadioGroup
     * @param listener OnCheckedChangeListener
     */
    public static boolean setOnCheckedChangeListener(RadioGroup view, RadioGroup.OnCheckedChangeListener listener) {
        if (view == null) {
            // The RadioGroup and ToggleButton overloads log one preformatted message through
            // Logger.error instead of the class, method and message form used elsewhere; the text
            // still carries the class and the method name.
            Logger.error(String.format("[%s::%s] RadioGroup is null.", ViewUtil.class, "setOnCheckedChangeListener"));
            return false;
        }
        if (listener == null) {
            Logger.error(String.format("[%s::%s] RadioGroup.OnCheckedChangeListener is null.", ViewUtil.class, "setOnCheckedChangeListener"));
            return false;
        }
        // A RadioGroup holds one OnCheckedChangeListener, so this replaces any listener set
        // before.
        view.setOnCheckedChangeListener(listener);
        return true;
    }

    /**
     * OnCheckedChangeListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnCheckedChangeListener
     */
    public static boolean setOnCheckedChangeListener(View view, CompoundButton.OnCheckedChangeListener listener) {
        // Accepts only views that ViewUtil.isToggleButton approves and casts them to ToggleButton;
        // other CompoundButton subclasses have no typed overload in this class even though they
        // share the listener type.
        if (!ViewUtil.isToggleButton(view)) {
            Logger.error(String.format("[%s::%s] View is not instanceof ToggleButton.", ViewUtil.class, "setOnCheckedChangeListener"));
            return false;
        }
        return ViewUtil.setOnCheckedChangeListener((ToggleButton) view, listener);
    }
    /**
     * OnCheckedChangeListenerを登録します。<br/>
     * @param view 処理対象のToggleButton
     * @param listener OnCheckedChangeListener
     */
    public static boolean setOnCheckedChangeListener(ToggleButton view, CompoundButton.OnCheckedChangeListener listener) {
        if (view == null) {
            Logger.error(String.format("[%s::%s] ToggleButton is null.", ViewUtil.class, "setOnCheckedChangeListener"));
            return false;
        }
        if (listener == null) {
            Logger.error(String.format("[%s::%s] CompoundButton.OnCheckedChangeListener is null.", ViewUtil.class, "setOnCheckedChangeListener"));
            return false;
        }
        view.setOnCheckedChangeListener(listener);
        return true;
    }

    /**
     * OnClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param runner RunnableEx
     */
    public static boolean setOnClickListener(View view, final RunnableEX runner) {
        // The wrapper ignores the clicked view and posts the captured runner through
        // HandlerManager instead of calling it inside onClick. The view's null check is left to
        // ViewUtil.setOnClickListener, and the wrapper is built even when that call then refuses
        // the view.
        return ViewUtil.setOnClickListener(view, new View.OnClickListener() {
            public void onClick(View view) {
                HandlerManager.post(runner);
            }
        });
    }

    /**
     * OnClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param runner Runnable
     */
    public static boolean setOnClickListener(View view, final Runnable runner) {
        // Same wrapper as the RunnableEX form for a plain Runnable; the overloads differ only in
        // which HandlerManager.post overload they reach.
        return ViewUtil.setOnClickListener(view, new View.OnClickListener() {
            public void onClick(View view) {
                HandlerManager.post(runner);
            }
        });
    }

    /**
     * OnClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param call Call
     */
    public static boolean setOnClickListener(View view, final Call call) {
        // Call variant of the same posting wrapper.
        return ViewUtil.setOnClickListener(view, new View.OnClickListener() {
            public void onClick(View view) {
                HandlerManager.post(call);
            }
        });
    }
    
    /**
     * OnClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnClickListener
     */
    public static boolean setOnClickListener(View view, View.OnClickListener listener) {
        // Only the view is checked here. The listener, null included, goes straight to
        // View.setOnClickListener, unlike the typed overloads in this class that refuse a null
        // listener.
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnClickListener", "view is null.");
            return false;
        }
        view.setOnClickListener(listener);
        return true;
    }

    /**
     * OnDateChangedListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnDateChangedListener
     */
    public static boolean setOnDateChangedListener(View view, DatePicker.OnDateChangedListener listener) {
        // DatePicker gate: a view that ViewUtil.isDatePicker refuses is logged and answered with
        // false before any cast.
        if (!ViewUtil.isDatePicker(view)) {
            Logger.error(ViewUtil.class, "setOnTimeChangedListener", "view is not DatePicker.");
            return false;
        }
        return ViewUtil.setOnDateChangedListener((DatePicker) view, listener);
    }
    /**
     * OnDateChangedListenerを登録します。<br/>
     * @param datePicker 処理対象のDatePicker
     * @param listener OnDateChangedListener
     */
    public static boolean setOnDateChangedListener(DatePicker datePicker, DatePicker.OnDateChangedListener listener) {
        if (datePicker == null) {
            Logger.error(ViewUtil.class, "setOnDateChangedListener", "DatePicker is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnDateChangedListener", "OnDateChangedListener is null.");
            return false;
        }
        // init sets the date and the listener together, so every registration moves the picker to
        // today and discards whatever date it showed. Calendar.MONTH is zero-based, as init
        // expects, and Calendar.DATE is the day of the month: on the 15th day of the third month
        // the call becomes init(year, 2, 15, listener).
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DATE), listener);
        return true;
    }

    /**
     * OnEditorActionListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnEditorActionListener
     */
    public static boolean setOnEditorActionListener(View view, TextView.OnEditorActionListener listener) {
        // The editor action listener is accepted only on views that ViewUtil.isEditText approves,
        // even though the listener type belongs to TextView.
        if (!ViewUtil.isEditText(view)) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "view is not EditText.");
            return false;
        }
        return ViewUtil.setOnEditorActionListener((EditText) view, listener);
    }
    /**
     * OnEditorActionListenerを登録します。<br/>
     * @param view 処理対象のEditText
     * @param listener OnEditorActionListener
     */
    public static boolean setOnEditorActionListener(EditText view, TextView.OnEditorActionListener listener) {
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "view is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "listener is null.");
            return false;
        }
        // A TextView keeps one editor action listener, so this replaces any earlier one.
        view.setOnEditorActionListener(listener);
        return true;
    }

    /**
     * OnItemClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnItemClickListener
     */
    public static boolean setOnItemClickListener(View view, AdapterView.OnItemClickListener listener) {
        // Item clicks are accepted only on views that ViewUtil.isListView approves; other
        // AdapterView subclasses have no typed overload in this class.
        if (!ViewUtil.isListView(view)) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "view is not ListView.");
            return false;
        }
        return ViewUtil.setOnItemClickListener((ListView) view, listener);
    }
    /**
     * OnItemClickListenerを登録します。<br/>
     * @param view 処理対象のListView
     * @param listener OnItemClickListener
     */
    public static boolean setOnItemClickListener(ListView view, AdapterView.OnItemClickListener listener) {
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "view is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnEditorActionListener", "listener is null.");
            return false;
        }
        view.setOnItemClickListener(listener);
        return true;
    }

    /**
     * OnItemLongClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnItemLongClickListener
     */
    public static boolean setOnItemLongClickListener(View view, AdapterView.OnItemLongClickListener listener) {
        // Same ListView gate as for item clicks, followed by the typed overload's null checks on
        // the view and the listener.
        if (!ViewUtil.isListView(view)) {
            Logger.error(ViewUtil.class, "setOnItemLongClickListener", "view is not ListView.");
            return false;
        }
        return ViewUtil.setOnItemLongClickListener((ListView) view, listener);
    }
    /**
     * OnItemLongClickListenerを登録します。<br/>
     * @param view 処理対象のリストビュー
     * @param listener OnItemLongClickListener
     */
    public static boolean setOnItemLongClickListener(ListView view, AdapterView.OnItemLongClickListener listener) {
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnItemLongClickListener", "view is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnItemLongClickListener", "listener is null.");
            return false;
        }
        view.setOnItemLongClickListener(listener);
        return true;
    }

    /**
     * OnLongClickListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnLongClickListener
     */
    public static boolean setOnLongClickListener(View view, View.OnLongClickListener listener) {
        // As with clicks, only a null view is refused; the listener is handed over unchecked, so a
        // null reaches View.setOnLongClickListener.
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnLongClickListener", "view is null.");
            return false;
        }
        view.setOnLongClickListener(listener);
        return true;
    }

    /**
     * OnFocusChangeListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnFocusChangeListener
     */
    public static boolean setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        // Focus changes follow the same pattern as long clicks: the view must be non-null and the
        // listener is not checked.
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnFocusChangeListener", "view is null.");
            return false;
        }
        view.setOnFocusChangeListener(listener);
        return true;
    }

    /**
     * OnKeyListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnKeyListener
     */
    public static boolean setOnKeyListener(View view, View.OnKeyListener listener) {
        // Key listeners follow the same pattern: the view must be non-null and the listener is not
        // checked.
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnKeyListener", "view is null.");
            return false;
        }
        view.setOnKeyListener(listener);
        return true;
    }

    /**
     * OnSeekBarChangeListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnSeekBarChangeListener
     */
    public static boolean setOnSeekBarChangeListener(View view, SeekBar.OnSeekBarChangeListener listener) {
        // SeekBar gate: the view is cast only after ViewUtil.isSeekBar accepts it.
        if (!ViewUtil.isSeekBar(view)) {
            Logger.error(ViewUtil.class, "setOnSeekBarChangeListener", "view is not SeekBar.");
            return false;
        }
        return ViewUtil.setOnSeekBarChangeListener((SeekBar) view, listener);
    }
    /**
     * OnSeekBarChangeListenerを登録します。<br/>
     * @param view 処理対象のSeekBar
     * @param listener OnSeekBarChangeListener
     */
    public static boolean setOnSeekBarChangeListener(SeekBar view, SeekBar.OnSeekBarChangeListener listener) {
        if (view == null) {
            Logger.error(ViewUtil.class, "setOnSeekBarChangeListener", "view is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnSeekBarChangeListener", "listener is null.");
            return false;
        }
        view.setOnSeekBarChangeListener(listener);
        return true;
    }

    /**
     * OnTimeChangedListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnTimeChangedListener
     */
    public static boolean setOnTimeChangedListener(View view, TimePicker.OnTimeChangedListener listener) {
        if (!ViewUtil.isTimePicker(view)) {
            Logger.error(ViewUtil.class, "setOnTimeChangedListener", "view is not TimePicker.");
            return false;
        }
        return ViewUtil.setOnTimeChangedListener((TimePicker) view, listener);
    }
    /**
     * OnTimeChangedListenerを登録します。<br/>
     * @param timePicker 処理対象のTimePicker
     * @param listener OnTimeChangedListener
     */
    public static boolean setOnTimeChangedListener(TimePicker timePicker, TimePicker.OnTimeChangedListener listener) {
        if (timePicker == null) {
            Logger.error(ViewUtil.class, "setOnTimeChangedListener", "TimePicker is null.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnTimeChangedListener", "listener is null.");
            return false;
        }
        // Every registration forces 24-hour display before the listener is attached. A caller that
        // wants 12-hour display must call setIs24HourView(false) after this returns.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(listener);
        return true;
    }
    
    /**
     * OnSeekBarChangeListener.onProgressChangedを実行します。
     * @param listener OnSeekBarChangeListener
     * @param seekBar 処理対象のビュー
     * @param progress シークバーの値
     * @param fromUser ユーザーからの変更かどうか
     */
    public static boolean onProgressChanged(SeekBar.OnSeekBarChangeListener listener, View seekBar, int progress, boolean fromUser) {
        // Registers nothing: it invokes the listener's onProgressChanged directly with the given
        // values. The SeekBar's own progress stays unchanged, so the callback can be fed, for
        // example, progress 50 with fromUser false while the bar still shows another value.
        if (!ViewUtil.isSeekBar(seekBar)) {
            Logger.error(ViewUtil.class, "onProgressChanged", "view is not SeekBar.");
            return false;
        }
        return ViewUtil.onProgressChanged(listener, (SeekBar) seekBar, progress, fromUser);
    }
    /**
     * OnSeekBarChangeListener.onProgressChangedを実行します。
     * @param listener OnSeekBarChangeListener
     * @param seekBar 処理対象のSeekBar
     * @param progress シークバーの値
     * @param fromUser ユーザーからの変更かどうか
     */
    public static boolean onProgressChanged(SeekBar.OnSeekBarChangeListener listener, SeekBar seekBar, int progress, boolean fromUser) {
        // In this overload the listener is checked before the bar, so when both are null the log
        // names the listener.
        if (listener == null) {
            Logger.error(ViewUtil.class, "onProgressChanged", "OnSeekBarChangeListener is null.");
            return false;
        }
        if (seekBar == null) {
            Logger.error(ViewUtil.class, "onProgressChanged", "SeekBar is null.");
            return false;
        }
        listener.onProgressChanged(seekBar, progress, fromUser);
        return true;
    }

    /**
     * OnItemSelectedListenerを登録します。<br/>
     * @param view 処理対象のビュー
     * @param listener OnItemSelectedListener
     */
    public static boolean setOnItemSelectedListener(View view, AdapterView.OnItemSelectedListener listener) {
        if (!ViewUtil.isSpinner(view)) {
            Logger.error(ViewUtil.class, "setOnItemSelectedListener", "view is not Spinner.");
            return false;
        }
        return ViewUtil.setOnItemSelectedListener((Spinner) view, listener);
    }
    /**
     * OnItemSelectedListenerを登録します。<br/>
     * @param spinner Spinner
     * @param listener OnItemSelectedListener
     */
    public static boolean setOnItemSelectedListener(Spinner spinner, AdapterView.OnItemSelectedListener listener) {
        // Validates the spinner with ViewUtil.isSpinner rather than a plain null test; anything
        // that predicate refuses is logged and answered with false.
        if (!ViewUtil.isSpinner(spinner)) {
            Logger.error(ViewUtil.class, "setOnItemSelectedListener", "view is not Spinner.");
            return false;
        }
        if (listener == null) {
            Logger.error(ViewUtil.class, "setOnItemSelectedListener", "listener is null.");
            return false;
        }
        // An AdapterView keeps one OnItemSelectedListener, so this replaces any previous one.
        spinner.setOnItemSelectedListener(listener);
        return true;
    }
}
