/*
 * Concrete binding for the head layout. The constructor maps the view tree into eight slots, casts
 * each slot to its field, and links the toolbar stub back to this binding. With no variables, the
 * rebind cycle only tracks one dirty flag under a lock. executeBindings clears that flag and then,
 * if the stub has been inflated, also runs the pending bindings of the stub's own binding.
 */
package com.drarinor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.drarinor.common.R;
import com.google.android.material.appbar.AppBarLayout;

public class HeadLayoutBindingImpl extends HeadLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, the app
    // bar, so eight slots cover the seven ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarTitle, 2);
    sViewsWithIds.put(R.id.toolbarViewStub, 3);
    sViewsWithIds.put(R.id.menuLayout, 4);
    sViewsWithIds.put(R.id.rightIcon, 5);
    sViewsWithIds.put(R.id.txtRight, 6);
    sViewsWithIds.put(R.id.btnRight, 7);
  }

  public long mDirtyFlags = -1L;

  public HeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public HeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above; for example, bindings[7] is the view with id
    // btnRight and bindings[3] is the raw ViewStub.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[0]
        , (TextView) bindings[7]
        , (FrameLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[3])
        , (TextView) bindings[6]
        );
    this.appBar.setTag("layout/activity_head_0");
    // Lets the binding of the stub's inflated layout find this containing binding.
    this.toolbarViewStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // the stub's binding exists only once it has been inflated
    if (this.toolbarViewStub.getBinding() != null) {
      executeBindingsOn(this.toolbarViewStub.getBinding());
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
