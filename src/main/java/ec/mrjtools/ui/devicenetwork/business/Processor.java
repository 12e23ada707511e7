/*
 * Abstract base for one step of network setup that reports through the given Handler. A subclass
 * puts the step's work in doProcess and sends its outcome as a message to that handler.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;

/**
 * 配网流程中一个步骤的基类：步骤的结果以消息发给 handler
 */
public abstract class Processor {

    protected Handler handler;

    public Processor(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 执行这个步骤
     */
    public abstract void doProcess();
}
