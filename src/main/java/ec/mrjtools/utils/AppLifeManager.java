/*
 * Keeps a static stack of activities and finishes them on request. The no-argument finishActivity
 * finishes the one pushed last, the Class variant finishes every activity of exactly that class,
 * and finishAllActivity empties the stack.
 */
package ec.mrjtools.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理已打开的 Activity
 */
public class AppLifeManager {

    /**
     * Static, so every caller of getAppManager works on this same stack; the instance itself holds
     * no state.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppLifeManager instance;

    private AppLifeManager() {
    }

    public static AppLifeManager getAppManager() {
        if (instance == null) {
            instance = new AppLifeManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first entry equal to the activity; if it is absent, nothing happens.
        activityStack.remove(activity);
    }

    /**
     * 结束当前（最后压入的）Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Pops before finishing so the entry is gone from the stack. For example, with [Main,
            // Edit] Edit is finished even if another activity called this.
            activityStack.pop().finish();
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from activityStack inside the loop does not throw
        // ConcurrentModificationException; only exact class matches are finished, not subclasses.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Finishes from the top down until the stack is empty.
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
