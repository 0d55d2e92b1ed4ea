/*
 * Pushes each lifecycle callback into a BehaviorSubject so that Rx chains can end themselves at
 * the matching teardown step. bindToLifecycle reads the current event once, maps it with
 * endEventOf to the event that ends it, and returns a transformer whose takeUntil watches the
 * subject for that event. Setup events are emitted after the super call, and teardown events
 * before it.
 */
package com.jalmetor.blackcard.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 带生命周期的 Activity：记录自己走到了哪一步，bindToLifecycle() 让订阅在对应的那一步自动结束
 * （onCreate 里订阅的到 onDestroy 结束，onStart 的到 onStop，onResume 的到 onPause）。
 */
public class LifecycleActivity extends AppCompatActivity {

    private enum ActivityEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * 保留最近一次的生命周期事件，新订阅者马上能看到当前所处的阶段
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 订阅从调用这一刻起，到与当前阶段对应的结束事件为止；页面已销毁时订阅立即结束。
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // The end event is fixed when bindToLifecycle is called, not when the transformer is
        // applied. A transformer made in onCreate but applied after onResume still ends only at
        // DESTROY.
        final ActivityEvent end = endEventOf(lifecycleSubject.getValue());
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // When the filter passes, takeUntil completes the chain and disposes the upstream.
                // Every other event is ignored, so a chain bound at RESUME ends at the first PAUSE
                // and at nothing earlier.
                return upstream.takeUntil(lifecycleSubject.filter(new Predicate<ActivityEvent>() {
                    @Override
                    public boolean test(ActivityEvent event) {
                        return event == end;
                    }
                }));
            }
        };
    }

    private static ActivityEvent endEventOf(ActivityEvent current) {
        // Null means no event has arrived yet, which happens before onCreate; such chains last
        // until DESTROY.
        if (current == null) {
            return ActivityEvent.DESTROY;
        }
        switch (current) {
            case START:
                return ActivityEvent.STOP;
            case RESUME:
                return ActivityEvent.PAUSE;
            // After PAUSE the activity is still started, so the next teardown step is STOP.
            case PAUSE:
                return ActivityEvent.STOP;
            default:
                // CREATE、STOP 都到 DESTROY；已是 DESTROY 时 BehaviorSubject 会重放它，订阅马上结束
                return ActivityEvent.DESTROY;
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // 先发事件再交给系统，订阅在页面真正暂停前结束
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        // This keeps the same order as onPause: each teardown event reaches bound chains before
        // the platform's own teardown runs.
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
