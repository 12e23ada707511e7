/*
 * Contract for tasks that can be ordered against each other, carrying a priority, a duration and a
 * sequence number, with enqueueing, blocking and unblocking, and a status flag.
 */
package ec.mrjtools.utils.asnew.task;

public interface ITask extends Comparable<ITask> {
    void doTask();

    void finishTask();

    ITask setPriority(TaskPriority priority);

    TaskPriority getPriority();

    ITask setDuration(int duration);
    int getDuration();
    void enqueue();

    void setSequence(int sequence);
    int getSequence();

    void blockTask() throws Exception;

    void unLockBlock();

    boolean getStatus();
}
