/*
 * Maps the feedback form's inflated views into a 12-slot array, hands them to the abstract holder,
 * and keeps the included header binding in step with this one. Bit 0 (0x1) is set when the header
 * reports a change, and bit 1 (0x2) is set by invalidateAll. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to the header, so it rebinds whenever this
 * binding does. With no variables, a pass only clears the bits and runs the header's pass.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

/**
 * Binding for feedback_question_act; its 12 slots are 0 root, 1 head, 2 editFeedbackMsg, 3
 * feedbackType1, 4 feedbackType2, 5 feedbackType3, 6 feedbackType4, 7 rvImg, 8 imgAdd, 9 editEmail,
 * 10 txtAddTelegram, 11 txtFeedBack.
 */
public class FeedbackQuestionActBindingImpl extends FeedbackQuestionActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes head_layout, whose binding lands in slot 1; the ten other views are
        // found by id and placed in slots 2 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.editFeedbackMsg, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.feedbackType1, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.feedbackType2, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.feedbackType3, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.feedbackType4, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.rvImg, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgAdd, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.editEmail, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAddTelegram, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtFeedBack, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FeedbackQuestionActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FeedbackQuestionActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument 1 is the count of observed local fields, which is just the header. The casts
        // follow the superclass parameter order, so slot 9 (editEmail) comes first and slot 2
        // (editFeedbackMsg) second.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Makes this the header's containing binding; super has already set head at this point.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind here refreshes it as well.
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's bits are
        // clear.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole header changed, so bit 0 is set and true is returned; other
            // field ids return false.
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared under the lock before the header's pass, so a change reported
            // during that pass sets them again for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
