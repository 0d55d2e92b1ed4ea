/*
 * Keeps one shared cart count and emits it only when it changes. ShoppingCartObserver reports the
 * current count at once on subscribe, then each new count, because the subject does not replay old
 * values.
 */
package com.jalmetor.blackcard.publisher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShoppingCartPublisher extends BasePublisher<Integer> {

    /**
     * ShoppingCartObserver reads the count of this instance, so counts must be posted here for
     * onSubscribe to report them.
     */
    public static ShoppingCartPublisher subject = new ShoppingCartPublisher();

    private int count;

    public ShoppingCartPublisher() {
    }

    public static ShoppingCartPublisher getInstance() {
        return subject;
    }

    @Override
    public void post(Integer integer) {
        // Integer is unboxed against count, so a null argument throws here; repeats are dropped,
        // e.g. count 3 then post(3) emits nothing.
        if (integer == count)
            return;
        count = integer;
        super.post(integer);
    }

    /**
     * A null list is ignored; otherwise its size becomes the count, e.g. five items posts 5.
     */
    public void post(List<? extends Object> list) {
        if (list != null)
            this.post(list.size());
    }

    public void addItem() {
        post(count + 1);
    }


    public static abstract class ShoppingCartObserver implements Observer<Integer> {

        @Override
        public void onSubscribe(Disposable d) {
            // Reads the count of the shared instance, whichever publisher this observer is
            // subscribed to.
            onItemChanged(subject.count);
        }

        @Override
        public void onNext(Integer integer) {
            onItemChanged(integer);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        public abstract void onItemChanged(int num);
    }
}
