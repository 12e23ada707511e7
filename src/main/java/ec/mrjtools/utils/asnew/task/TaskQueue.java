/*
 * Runs ITask objects one at a time on one background thread. add numbers each task and puts it in
 * a priority queue, starting the worker if none is running. For each task the worker posts doTask
 * to the main thread, then sleeps for the task's duration or waits in blockTask, then posts
 * finishTask. When the queue is empty the worker clears its reference and ends, and the next add
 * starts a new one. A task with no duration that never calls unLockBlock holds the worker, and
 * every task behind it waits.
 */
package ec.mrjtools.utils.asnew.task;

import android.os.Handler;
import android.os.Looper;

import java.util.PriorityQueue;

/**
 * BaseTask 的串行队列：一个工作线程逐个取出任务，在主线程执行 doTask()，
 * 等待任务结束（sleep duration 或 blockTask()），再在主线程执行 finishTask()。
 * 队列空时工作线程退出，下次入队时重新启动。
 */
class TaskQueue {

    private static TaskQueue instance;

    /**
     * Its order comes from ITask.compareTo, so the head is the highest priority, earliest added
     * task; it is read and written only inside methods synchronized on this queue.
     */
    private final PriorityQueue<ITask> queue = new PriorityQueue<>();
    /**
     * Increments on every add and is never reset.
     */
    private int sequence;
    /**
     * Non-null while a worker thread is draining the queue; add and next change it under the same
     * lock.
     */
    private Thread worker;

    static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    synchronized void add(ITask task) {
        // The sequence must be set before insertion, because the priority queue reads it when it
        // places the task.
        task.setSequence(++sequence);
        queue.add(task);
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "BaseTask-queue");
            // As a daemon thread, the worker does not keep the process alive on its own.
            worker.setDaemon(true);
            worker.start();
        }
    }

    private synchronized ITask next() {
        ITask task = queue.poll();
        // Clearing the worker inside the same lock as add means a task added right after an empty
        // poll sees no worker and starts a new thread, so it cannot be left stranded.
        if (task == null) {
            worker = null;
        }
        return task;
    }

    private void loop() {
        ITask task;
        while ((task = next()) != null) {
            runTask(task);
        }
    }

    private void runTask(final ITask task) {
        // doTask is posted, not awaited, so the wait below can begin before doTask runs; an
        // unLockBlock called inside doTask still releases it, because the latch stays open once
        // counted down.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.doTask();
            }
        });
        try {
            if (task.getDuration() > 0) {
                Thread.sleep(task.getDuration());
            } else {
                task.blockTask();
            }
        } catch (Exception e) {
            // An interruption or other failure only ends the wait early; finishTask is still
            // posted.
            e.printStackTrace();
        }
        // Posted through the same main-looper handler after doTask, so the main thread always runs
        // finishTask after that task's doTask.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.finishTask();
            }
        });
    }
}
