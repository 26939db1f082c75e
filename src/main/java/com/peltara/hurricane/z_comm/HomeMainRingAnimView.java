/*
 * A FrameLayout that inflates a ring layout with a background image, a status text and a Lottie
 * animation, then switches animations according to a numeric state code. Callers set the state
 * through start, which marks a fresh transition, or through setProgress, which does not; both then
 * call updateUi. State 11 shows the break animation, either looping or held on its last frame.
 * States 12, 13 and 14 loop the connecting, connected and kill-switch animations. runAnim lets
 * callers resume playback or jump to the final frame without changing the state.
 */
package com.peltara.hurricane.z_comm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.fy.baselibrary.retrofit.NetAnimListener;
import com.fy.baselibrary.utils.notify.L;
import com.prointersection.heather.R;

/**
 * @describe 连接动画
 */

public class HomeMainRingAnimView extends FrameLayout implements NetAnimListener {

    /**
     * Current state code. It starts at 11, the state whose branch shows conn_break.
     */
    public int currentType = 11;
    @RawRes
    public int animationResId;
    /**
     * True after start and false after setProgress; in state 11 it selects the looping break
     * animation over holding its last frame.
     */
    public boolean isRunAnim = false;

    public ImageView imgBg;
    public TextView txtStatus;
    public LottieAnimationView imgLottieAnim;

    public HomeMainRingAnimView(@NonNull Context context) {
        this(context, null);
    }

    public HomeMainRingAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMainRingAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.main_home_ring_anim, this, true);
        imgBg = root.findViewById(R.id.imgBg);
        txtStatus = root.findViewById(R.id.txtStatus);
        imgLottieAnim = root.findViewById(R.id.imgLottieAnim);
    }

    public final void updateUi() {
        // The hardware layer is applied on every update, before any animation is changed.
        imgLottieAnim.setLayerType(LAYER_TYPE_HARDWARE, null);
        L.e("revMsg:stateChanged", "vpn anim -> " + currentType);
        if (currentType == 11) {
            txtStatus.setText(R.string.vpnConnStatusStart);
            //isRunAnim == true 说明 是网络变成从开始状态
            if (isRunAnim) {
                animationResId = R.raw.conn_break;
                imgLottieAnim.setAnimation(R.raw.conn_break);
                imgLottieAnim.setRepeatCount(LottieDrawable.INFINITE);
                imgLottieAnim.playAnimation();
            } else if (animationResId == R.raw.connecting) {
                // 动画正在播放,就按照 pauseAnimation() 的原则...
                L.e("revMsg:stateChanged", "updateUi() -> true" + Thread.currentThread().getName());
                imgLottieAnim.pauseAnimation();
                imgLottieAnim.setAnimation(R.raw.conn_break);
                imgLottieAnim.setProgress(1);
            } else if (imgLottieAnim.isAnimating()) {
                // When some other animation is still running, the switch is deferred. The listener
                // checks every frame, and once the fraction reaches 1.0 with the state still at
                // 11, it swaps to conn_break at its last frame. If the state rises above 11 in the
                // meantime, the listener removes itself and leaves the animation running.
                imgLottieAnim.removeAllUpdateListeners();
                imgLottieAnim.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        //根据连接状态来为流星重新设置动画.没有播放完,就让流星一直播放.流星播放完,就重新设置动画效果
                        if (currentType > 11) {
                            //此时可能是连接过程/连接成功/连接JiShi,就让动画一直播放(结束listener的监听)
                            imgLottieAnim.removeAllUpdateListeners();
                        } else {
                            if (valueAnimator.getAnimatedFraction() == 1.0F) {
                                imgLottieAnim.pauseAnimation();
                                imgLottieAnim.setAnimation(R.raw.conn_break);
                                imgLottieAnim.setProgress(1);
                                L.e("revMsg:stateChanged", "updateUi() conn_break ->" + Thread.currentThread().getName());
                                imgLottieAnim.removeAllUpdateListeners();
                            }
                        }
                    }
                });
            } else {
                // When nothing is playing, conn_break's final frame is shown at once and any
                // leftover frame listener is dropped.
                imgLottieAnim.removeAllUpdateListeners();
                imgLottieAnim.setAnimation(R.raw.conn_break);
                imgLottieAnim.setProgress(1);
            }
            // State 11 returns here so it skips the shared looping playback at the end.
            return;
        } else if (currentType == 12) {
            txtStatus.setText(R.string.vpnConnStatusConn);
            animationResId = R.raw.connecting;
            imgLottieAnim.setAnimation(R.raw.connecting);
        } else if (currentType == 13) {
            //先让动画不播放.再停-更换动画,最后cpu才能到
            imgLottieAnim.pauseAnimation();
            txtStatus.setText(R.string.vpnConnStatusStop);
            animationResId = R.raw.connected;
            imgLottieAnim.setAnimation(R.raw.connected);
        } else if (currentType == 14) {
            //先让动画不播放.再停-更换动画,最后cpu才能到
            imgLottieAnim.pauseAnimation();
            animationResId = R.raw.conn_killswitch;
            imgLottieAnim.setAnimation(R.raw.conn_killswitch);
        }
        // States 12 to 14 reach this point. Any code outside 11 to 14 also falls through and
        // replays whatever animation is currently loaded, in a loop.
        imgLottieAnim.setRepeatCount(LottieDrawable.INFINITE);
        imgLottieAnim.playAnimation();
    }

    @Override
    public void stop() {

    }

    @Override
    public void start(int netType) {
        // Sets the state before updateUi, because updateUi reads currentType and isRunAnim rather
        // than taking parameters.
        this.currentType = netType;
        isRunAnim = true;
        updateUi();
    }

    public void setProgress(int netType) {
        this.currentType = netType;
        isRunAnim = false;
        updateUi();
    }

    public void runAnim(boolean isStop) {
        //1. isStop = true 是连接状态成功后,更改动画效果
        //2. isStop = false 是连接状态断开中,更改动画效果
        if (isStop) {
            imgLottieAnim.playAnimation();
        } else {
            // With isStop false, only state 11 acts, jumping to the last frame; every other state
            // is left untouched.
            if (currentType == 11) {
                imgLottieAnim.setProgress(1);
            }
        }
    }
}
