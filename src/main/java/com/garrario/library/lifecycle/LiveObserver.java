/*
 * Adapts a LiveData observer of BaseResult so subclasses implement onSuccess, which receives every
 * emitted value unchanged, whatever the result holds.
 */
package com.garrario.library.lifecycle;

import androidx.lifecycle.Observer;

import com.garrario.library.bean.BaseResult;

public abstract class LiveObserver<T> implements Observer<BaseResult<T>> {

    @Override
    public void onChanged(BaseResult<T> tBaseResult) {
        onSuccess(tBaseResult);
    }

    public abstract void onSuccess(BaseResult<T> tBaseResult);

}
