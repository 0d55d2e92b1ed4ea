/*
 * Applies the LifecycleActivity mechanism to fragments: each callback pushes a FragmentEvent into
 * a BehaviorSubject, and bindToLifecycle turns the current event into a takeUntil on its teardown
 * counterpart. Setup events are emitted after super and teardown events before it, so bound chains
 * finish before the fragment's own teardown runs. CREATE_VIEW is emitted in onViewCreated, not in
 * onCreateView, so a subclass that overrides onViewCreated must call super for it to be recorded.
 */
package com.jalmetor.blackcard.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 带生命周期的 Fragment：记录自己走到了哪一步，bindToLifecycle() 让订阅在对应的那一步自动结束
 * （onViewCreated 后订阅的到 onDestroyView 结束，onResume 的到 onPause，依此类推）。
 */
public class LifecycleFragment extends Fragment {

    private enum FragmentEvent {
        ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
    }

    /**
     * 保留最近一次的生命周期事件，新订阅者马上能看到当前所处的阶段
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 订阅从调用这一刻起，到与当前阶段对应的结束事件为止；已经 detach 时订阅立即结束。
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // The end event is captured once per call. For example, a call made during onCreate
        // (current event CREATE) ends at DESTROY, even if the chain only subscribes after the view
        // exists.
        final FragmentEvent end = endEventOf(lifecycleSubject.getValue());
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Only the one matching event ends the chain: a chain bound at START ends at STOP
                // and is not affected by PAUSE.
                return upstream.takeUntil(lifecycleSubject.filter(new Predicate<FragmentEvent>() {
                    @Override
                    public boolean test(FragmentEvent event) {
                        return event == end;
                    }
                }));
            }
        };
    }

    private static FragmentEvent endEventOf(FragmentEvent current) {
        // No event has arrived yet, which happens before onAttach, so the chain runs until DETACH.
        if (current == null) {
            return FragmentEvent.DETACH;
        }
        switch (current) {
            case ATTACH:
                return FragmentEvent.DETACH;
            case CREATE:
                return FragmentEvent.DESTROY;
            case CREATE_VIEW:
                return FragmentEvent.DESTROY_VIEW;
            case START:
                return FragmentEvent.STOP;
            case RESUME:
                return FragmentEvent.PAUSE;
            case PAUSE:
                return FragmentEvent.STOP;
            case STOP:
                // The view still exists after STOP, so the chain is held until the view is
                // destroyed.
                return FragmentEvent.DESTROY_VIEW;
            case DESTROY_VIEW:
                // A fragment on the back stack loses its view but stays alive; chains bound at
                // this point wait for DESTROY, even when a new view later brings CREATE_VIEW
                // again.
                return FragmentEvent.DESTROY;
            default:
                // DESTROY 到 DETACH；已是 DETACH 时 BehaviorSubject 会重放它，订阅马上结束
                return FragmentEvent.DETACH;
        }
    }

    /**
     * onCreateView 返回的根 View；还没有建好或已经销毁时抛 IllegalStateException
     */
    public final View requireView() {
        // getView is still null inside onCreateView itself, so this only succeeds between
        // onCreateView returning and onDestroyView.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // PAUSE goes out before super.onPause, so chains bound at RESUME stop before the fragment
        // is paused.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        // DETACH is the last event; chains bound after it see it replayed and complete at once.
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
