package ec.mrjtools.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.function.Predicate;

import ec.mrjtools.R;

/** What the task tests share: from the start to 我的任务, the lists in its pagers, a tap that lets the app settle. */
abstract class TaskSteps extends MineSteps {

    /**
     * Only declared because the MineSteps constructor throws Exception.
     */
    TaskSteps() throws Exception {
    }

    /** Log in, 我的, 我的任务; on its 接受任务 side when received, else on 发布任务 (the side it opens on) */
    Activity openMyTasks(boolean received) throws Exception {
        loginToMine();
        Activity tasks = driver.click(R.id.mine_task_tv);
        // record_tv switches from 发布任务 to 接受任务; the activity returned is the one in front after
        // the click.
        return received ? driver.click(R.id.record_tv) : tasks;
    }

    /** The list of the first page of the activity's pager that is a fragment of that class and passes the check */
    static RecyclerView list(Activity a, Class<? extends Fragment> type, Predicate<Fragment> which) {
        // The manager holds every pager page it has made, not only the selected one; the first
        // match wins.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && which.test(f)) {
                // The fragments name their list task_rv or mRecyclerView; task_rv is tried first.
                for (int id : new int[]{R.id.task_rv, R.id.mRecyclerView}) {
                    if (f.getView().findViewById(id) != null) {
                        return f.getView().findViewById(id);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + a);
    }

    /**
     * Clicks v and returns the activity in front once the app has settled.
     */
    Activity tap(View v) throws Exception {
        v.performClick();
        return driver.settle();
    }
}
