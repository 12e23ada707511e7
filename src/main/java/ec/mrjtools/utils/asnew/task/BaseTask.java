/*
 * Base task for a serial queue: enqueue hands the task to TaskQueue, which orders tasks with
 * compareTo and runs doTask and finishTask on the main thread. Between those two calls the queue's
 * worker thread either sleeps for the duration or waits on this task's latch until unLockBlock is
 * called. The running flag is set and cleared by those main-thread calls and is volatile, so
 * getStatus sees it from any thread.
 */
package ec.mrjtools.utils.asnew.task;

import java.util.concurrent.CountDownLatch;

/**
 * 串行任务的基类：enqueue() 后进入 TaskQueue，按优先级（HIGH>DEFAULT>LOW）、同优先级按入队先后逐个执行。
 * doTask() 与 finishTask() 在主线程调用；duration>0 时任务占用 duration 毫秒，
 * 否则一直阻塞到任务调用 unLockBlock()（可在 doTask() 里就调用）。
 */
public class BaseTask implements ITask {

    /**
     * Starts at DEFAULT, and setPriority(null) also puts it back to DEFAULT.
     */
    private TaskPriority priority = TaskPriority.DEFAULT;
    /**
     * Assigned by TaskQueue when the task is added; it keeps first-in-first-out order among tasks
     * of equal priority.
     */
    private int sequence;
    /**
     * In milliseconds; zero or a negative value means the queue waits for unLockBlock instead of
     * sleeping.
     */
    private int duration;
    private volatile boolean running;
    /**
     * Has a count of one, so a single unLockBlock releases it for good; the same instance enqueued
     * again would not wait a second time.
     */
    private final CountDownLatch blockLatch = new CountDownLatch(1);

    public BaseTask() {
    }

    /**
     * 主线程执行，子类覆写时先调用 super.doTask()
     */
    @Override
    public void doTask() {
        running = true;
    }

    /**
     * 主线程执行，任务结束，子类覆写时先调用 super.finishTask()
     */
    @Override
    public void finishTask() {
        running = false;
    }

    @Override
    public ITask setPriority(TaskPriority priority) {
        this.priority = priority == null ? TaskPriority.DEFAULT : priority;
        return this;
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    @Override
    public ITask setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void enqueue() {
        TaskQueue.getInstance().add(this);
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    /**
     * 队列线程调用：等待 unLockBlock()；unLockBlock() 先于此调用时立即返回
     */
    @Override
    public void blockTask() throws Exception {
        // Runs on the queue's worker thread; an interruption propagates to the queue, which logs
        // it and moves on to finishTask.
        blockLatch.await();
    }

    @Override
    public void unLockBlock() {
        blockLatch.countDown();
    }

    /**
     * 是否正在执行
     */
    @Override
    public boolean getStatus() {
        return running;
    }

    /**
     * 优先级高的在前，同优先级序号小（先入队）的在前
     */
    @Override
    public int compareTo(ITask another) {
        // The task with the larger ordinal sorts first: if this task's ordinal is 2 and the
        // other's is 0, the result is -2, so this task comes first.
        int byPriority = another.getPriority().ordinal() - getPriority().ordinal();
        if (byPriority != 0) {
            return byPriority;
        }
        // Equal priority falls back to sequence, so the smaller number, the one added first, runs
        // first.
        return Integer.compare(getSequence(), another.getSequence());
    }
}
