/*
 * Keeps one shared RxBus with a list of PublishSubjects for each tag. register adds a new subject
 * to the tag's list and returns it. post pushes the event into each subject in that list.
 * unregister removes one subject and drops the tag once its list is empty.
 */
package com.norvavex.new_prophet.common.rx;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: post(tag, event) hands the event to every observable registered under the
 * same tag; a tag nobody registered drops it.
 */
public class RxBus {
    private static RxBus instance;

    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T> Observable<T> register(Object tag) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        // Each call gets its own subject, so a tag registered twice gets each event twice. A
        // PublishSubject only passes on events posted after the subscription; earlier events are
        // not replayed.
        Subject<T, T> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    /**
     * Pass the exact Observable that register returned, because removal compares it against the
     * subjects stored in the list.
     */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object event) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // The CopyOnWriteArrayList lets a subscriber register or unregister during post
            // without a ConcurrentModificationException. The loop works on the list as it was when
            // the loop started.
            for (Subject subject : list) {
                subject.onNext(event);
            }
        }
    }
}
