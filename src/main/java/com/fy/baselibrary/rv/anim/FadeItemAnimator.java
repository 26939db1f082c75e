package com.fy.baselibrary.rv.anim;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView渐变动画实现类
 */
public class FadeItemAnimator extends BaseItemAnimator {

    /***
     * 移除Item时动画初始化并执行动画
     * @param holder
     * @param animation
     */
    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    /***
     * Item移除动画结束时做属性还原
     * @param holder
     */
    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // Alpha is reset to 1 after the fade-out because RecyclerView recycles this view; without
        // it a reused item would stay invisible.
        ViewCompat.setAlpha(holder.itemView, 1.0f);
    }

    /***
     * 添加Item时动画初始化
     * @param holder
     */
    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        // Starts the new item fully transparent so the alpha(1) animation in setAddAnimation fades
        // it in from 0 to 1.
        ViewCompat.setAlpha(holder.itemView, 0.0f);
    }

    /**
     * 添加Item时执行动画
     *
     * @param holder    执行动画的ViewHolder
     * @param animation 动画执行实体
     */
    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    /**
     * 动画取消后，属性还原
     *
     * @param holder ViewHolder
     */
    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        // A cancelled add can leave alpha anywhere between 0 and 1, so it is forced back to fully
        // opaque.
        ViewCompat.setAlpha(holder.itemView, 1.0f);
    }

    /**
     * 改变Item旧数据时执行动画
     *
     * @param holder    执行动画的ViewHolder
     * @param animation 动画执行实体
     */
    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {

        animation.alpha(0);
    }

    /**
     * 执行完成后，属性还原
     *
     * @param holder ViewHolder
     */
    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        // The old holder was faded to 0 and may be recycled, so alpha is restored to 1 here.
        ViewCompat.setAlpha(holder.itemView, 1.0f);
    }

    /**
     * 改变Item新数据时动画初始化
     *
     * @param holder ViewHolder
     */
    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        // The new holder starts at alpha 0 and fades to 1 while the old one fades to 0, giving a
        // cross-fade.
        ViewCompat.setAlpha(holder.itemView, 0.0f);
    }

    /**
     * 改变Item新数据时执行动画
     *
     * @param holder    执行动画的ViewHolder
     * @param animation 动画执行实体
     */
    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    /**
     * 动画执行完成后，属性赋值
     *
     * @param holder ViewHolder
     */
    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1.0f);
    }


}
