package com.fy.baselibrary.rv.divider.helper;

/**
 * RecyclerView拖拽接口
 */
public interface OnItemTouchCallbackListener {
    /**
     * 交换数据
     *
     * @param srcPosition
     * @param targetPosition
     */
    boolean onMove(int srcPosition, int targetPosition);

    /**
     * 滑动删除数据
     *
     * @param adapterPosition
     */
    void onSwiped(int adapterPosition);
}
