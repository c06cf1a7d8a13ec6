package com.prisatra.game.http;

import android.app.Activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every parsed reply, whatever its state, goes to onSucceedListener; a failed request or an
 * unreadable reply goes to onErrorListener with its message.
 */
public abstract class BaseResultObserver<T> implements Observer<T> {
    /**
     * Held for subclasses; this class does not use it.
     */
    protected Activity mActivity;

    public BaseResultObserver(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // No state check here. A reply reporting failure still arrives in onSucceedListener, so
        // subclasses must check it.
        onSucceedListener(t);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() can be null, and then msg is null too.
        onErrorListener(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSucceedListener(T t);

    public abstract void onErrorListener(String msg);
}
