/*
 * Keeps one process-wide stack of open Activities, newest on top, behind a lazily created
 * singleton. Any code can use it to read the top or previous screen, to finish screens by class or
 * to finish them all. The stack is a static field shared through the single instance. Activities
 * enter only through push and stay until a finish or remove call takes them out. Stack
 * synchronizes each single call, but sequences such as size-then-get are not atomic.
 */
package com.norvavex.new_prophet.common.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> stack;
    /**
     * Used with the double-checked lock in getInstance, and the stack is created under the same
     * lock.
     */
    private static volatile ActivityStack instance;

    private ActivityStack(){}

    public static ActivityStack getInstance(){
        if(instance == null){
            synchronized (ActivityStack.class){
                if(instance == null){
                    instance = new ActivityStack();
                    stack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are allowed: pushing one Activity twice stores it twice, and remove(Object) drops
     * only the first copy.
     */
    public void push(Activity activity){
        if(stack == null){
            stack = new Stack<Activity>();
        }
        stack.add(activity);
    }

    /**
     * lastElement throws on an empty stack; catching that here makes this method return null
     * instead.
     */
    public Activity getTopActivity(){
        Activity activity = null;
        try{
            activity = stack.lastElement();
        }catch(Exception e){

        }
        return activity;
    }

    /**
     * This is the entry just under the top. With a single entry the index is -1, so the method
     * returns null.
     */
    public Activity getPreviousActivity(){
        int index = stack.size() - 2;
        return (index < 0) ? null : stack.get(index);
    }

    /**
     * Unlike getTopActivity, this throws NoSuchElementException when the stack is empty.
     */
    public void finishTopActivity(){
        Activity activity = stack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity){
        if(null != activity){
            stack.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity){
        if(null != activity){
            stack.remove(activity);
        }
    }

    /**
     * The search starts at the bottom and compares classes exactly, so only the oldest Activity of
     * exactly that class is finished and subclasses are not matched. The loop ends before
     * finishActivity removes anything, so the iterator is never used after the stack changes.
     */
    public void finishActivityOfClass(Class<?> cls){
        try{
            Iterator<Activity> iterator = stack.iterator();
            Activity activity = null;
            do{
                if(!iterator.hasNext()){
                    return;
                }
                activity = iterator.next();
            }while(!activity.getClass().equals(cls));
            finishActivity(activity);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each Activity is finished from bottom to top by index, and the stack is cleared only
     * afterwards, so the indexes stay valid while the loop runs.
     */
    public void finishAllActivities(){
        int size = stack.size();
        for(int i = 0; i < size; i++){
            if(null != stack.get(i)){
                stack.get(i).finish();
            }
        }
        stack.clear();
    }

    /**
     * Finishes activities from the top until one whose class is exactly cls is on top; that one is
     * kept. If the stack holds no such Activity, every entry is finished.
     */
    public void finishActivitiesAbove(Class<?> cls){
        while (stack.size() != 0 && stack.peek().getClass() !=cls ) {
            finishActivity(stack.peek());
        }
    }

    public boolean hasActivity(Class<?> cls) {
        if(stack != null) {
            int size = stack.size();
            for(int i = 0; i < size; i++) {
                Activity activity = stack.get(i);
                Class<?> _cls = activity.getClass();
                if(cls == _cls) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any failure while finishing or restarting is ignored. The finally block still runs, so
     * unless loginOut is true the process ends with System.exit(0).
     */
    public void restartApp(Context cxt, Boolean loginOut) {
        try {
            finishAllActivities();
            ActivityManager manager = (ActivityManager) cxt
                    .getSystemService(Context.ACTIVITY_SERVICE);
            manager.restartPackage(cxt.getPackageName());
        } catch (Exception e) {
        }
        finally {
            if(!loginOut) {
                System.exit(0);
            }
        }
    }
}
