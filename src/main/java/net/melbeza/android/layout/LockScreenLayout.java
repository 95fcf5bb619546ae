/*
 * An IndicatorLayout that is never hidden by the timeout and that runs its own NetworkMonitor on
 * HandlerManager while its window has focus. Gaining focus calls start, which cancels any copy
 * already queued and posts the monitor again with a 5000 millisecond interval. Losing focus calls
 * stop, which removes it. The monitor is created per instance and bound to this screen, so start
 * and stop always act on the same object.
 */
package net.melbeza.android.layout;

import android.content.Context;
import android.util.AttributeSet;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.net.NetworkUtil;

/**
 * @category Layout
 */
public class LockScreenLayout extends IndicatorLayout{
    //------------------------------------------------------------------------------------------
    //data
    //------------------------------------------------------------------------------------------
    protected NetworkMonitor monitor = new NetworkMonitor(this);

    //------------------------------------------------------------------------------------------
    //constructor
    //------------------------------------------------------------------------------------------
    public LockScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LockScreenLayout(Context context) {
        this(context, null);
    }

    //------------------------------------------------------------------------------------------
    //public (override View)
    //------------------------------------------------------------------------------------------
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus){
            start();
        }
        else{
            stop();
        }
    }

    //------------------------------------------------------------------------------------------
    //protected
    //------------------------------------------------------------------------------------------
    protected void start(){
        // Stopping first prevents two scheduled copies of the same monitor when focus returns
        // while it is still queued.
        if(HandlerManager.has(monitor)){
            stop();
        }
        monitor.setIntervalMillis(5000);
        HandlerManager.post(monitor);
    }
    protected void stop(){
        HandlerManager.removeCallbacks(monitor);
    }
    /**
     * The empty override never posts a Call, so the inherited hide field stays null and the
     * overlay stays until hide is called directly.
     */
    @Override
    protected void setTimeout(){
        //lock screen never hides by timeout
    }

    //------------------------------------------------------------------------------------------
    //inner class
    //------------------------------------------------------------------------------------------
    protected class NetworkMonitor extends RunnableEX{
        public LockScreenLayout screen = null;
        public NetworkMonitor(LockScreenLayout screen){
            this.screen = screen;
        }
        @Override
        public void execute() {
            if(NetworkUtil.isConnected()){
            }
        }
    }
}
