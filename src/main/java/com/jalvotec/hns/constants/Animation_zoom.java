/*
 * Shows a LinearLayout after a delay and starts one shared zoom animation on it.
 * Load_Zoom_Animation must run first so that arc_anim has an Animation to start. Later loads are
 * skipped by the isInit flag, even with a different Context.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jalvotec.hns.R;

public class Animation_zoom {
    static Animation anim_slide_up ;
    static Animation anim_slide_right ;
    static Animation anim_fade ;

    static Animation anim_zoom_img ;

    private static boolean isInit = false;

    public static void Load_Zoom_Animation(Context mContext) {
        if (!isInit) {
            anim_zoom_img = AnimationUtils.loadAnimation(mContext, R.anim.zoom_image);
            isInit = true;
        }
    }


    /**
     * time is the delay in milliseconds. A Handler made with no arguments binds to the calling
     * thread's Looper, so call this from a thread that has one, such as the main thread.
     */
    public static void arc_anim(final LinearLayout ll_id, int time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_id.setVisibility(View.VISIBLE);
                ll_id.startAnimation(anim_zoom_img);
            }
        }, time);


    }
}
