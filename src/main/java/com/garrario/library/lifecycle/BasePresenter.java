/*
 * Base presenter that owns a LiveData of BaseResult and binds observers to the Activity it was
 * built with, so results posted to liveData reach the screen only while that Activity's lifecycle
 * allows it.
 */
package com.garrario.library.lifecycle;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garrario.library.bean.BaseResult;

/***
 * 基类 presenter
 * @param <T>
 */
public abstract class BasePresenter<T> implements LifecycleObserver {

    public Activity mContext;
    public MutableLiveData<BaseResult<T>> liveData;

    public BasePresenter(Activity context) {
        this.mContext = context;
        this.liveData = new MutableLiveData<>();
    }

    public void observe(Observer<BaseResult<T>> observer) {
        // The cast requires the Activity to implement LifecycleOwner, or it throws
        // ClassCastException; LiveData removes the observer when that owner is destroyed.
        liveData.observe((LifecycleOwner) mContext, observer);
    }
}
