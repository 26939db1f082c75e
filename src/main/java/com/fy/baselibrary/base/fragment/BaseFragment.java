/*
 * Gives subclass fragments a data-binding view and a ViewModel. onCreateView inflates the layout
 * from setContentLayout() and makes the fragment the binding's lifecycle owner. onViewCreated then
 * finds the ViewModel class from the subclass's generic superclass, gets it from a
 * ViewModelProvider scoped to this fragment and passes both objects to initData. vm is assigned in
 * onViewCreated and vdb in onCreateView, so both are null before those callbacks run. onClick is
 * an empty default for subclasses that register this fragment as a click listener.
 */
package com.fy.baselibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fy.baselibrary.application.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment base: inflates {@link #setContentLayout()} through data binding, creates the ViewModel
 * of the declared type and calls {@link #initData} once the view exists.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment
        implements View.OnClickListener {
    protected VM vm;
    protected VDB vdb;
    protected Context mContext;

    @LayoutRes
    public abstract int setContentLayout();

    public abstract void initData(VM viewModel, VDB dataBinding, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vdb = DataBindingUtil.inflate(inflater, setContentLayout(), container, false);
        // Data binding needs a lifecycle owner before LiveData bound in the layout can update the
        // views.
        vdb.setLifecycleOwner(this);
        return vdb.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to this fragment, so after a configuration change the same
        // instance is returned instead of a new one.
        vm = (VM) new ViewModelProvider(this).get(viewModelClass());
        initData(vm, vdb, savedInstanceState);
    }

    @Override
    public void onClick(View v) {}

    /** First concrete ViewModel type argument found along the superclass chain. */
    @SuppressWarnings("unchecked")
    private Class<? extends BaseViewModel> viewModelClass() {
        // Walks up from the runtime class, so an intermediate generic subclass such as
        // H5WebFragment<VM, VDB> is passed over until a class that fixes VM to a concrete type is
        // reached. For MyFrag extends BaseFragment<LoginVM, FragLoginBinding>, the first argument,
        // LoginVM, matches. Type variables are not Class instances and are skipped.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg))
                        return (Class<? extends BaseViewModel>) arg;
                }
            }
        }
        // If no concrete ViewModel type argument is found anywhere in the chain, the base
        // ViewModel type is used.
        return BaseViewModel.class;
    }
}
