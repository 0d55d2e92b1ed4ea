/*
 * Wraps a PublishSubject so callers push values with post, while listeners get a stream that is
 * subscribed and disposed on the io scheduler, delivered on the Android main thread, and ended by
 * the activity's or fragment's bindToLifecycle transformer.
 */
package com.jalmetor.blackcard.publisher;

import com.jalmetor.blackcard.base.LifecycleActivity;
import com.jalmetor.blackcard.base.LifecycleFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class BasePublisher<T> {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only values posted after it
     * subscribes.
     */
    public PublishSubject<T> subject = PublishSubject.create();

    public Observable<T> getObservable(LifecycleActivity activity) {
        return subject
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle());
    }


    public Observable<T> getObservable(LifecycleFragment fragment) {
        return subject
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle());
    }


    /**
     * onNext runs on the caller's thread; the hop to the main thread happens later in each
     * observer's chain.
     */
    public void post(T t){
        subject.onNext(t);
    }
}
