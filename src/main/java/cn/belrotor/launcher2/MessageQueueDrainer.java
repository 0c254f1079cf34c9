package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;

/**
 * Runs the queued runnables of an {@link IdleRunnableQueue} one at a time,
 * on a message or when the message queue becomes idle.
 */
final class MessageQueueDrainer extends Handler implements MessageQueue.IdleHandler {
    private IdleRunnableQueue host;

    MessageQueueDrainer(IdleRunnableQueue idleRunnableQueue) {
        this.host = idleRunnableQueue;
    }

    @Override
    public final void handleMessage(Message message) {
        Runnable runnable;
        synchronized (this.host.queue) {
            if (this.host.queue.size() == 0) {
                return;
            }
            // Removes under the lock, but the runnable runs after the lock is released.
            runnable = (Runnable) this.host.queue.removeFirst();
        }
        runnable.run();
        synchronized (this.host.queue) {
            this.host.scheduleNext();
        }
    }

    @Override
    public final boolean queueIdle() {
        // The message is not read, so a null message drains one runnable the same way.
        handleMessage(null);
        // Returning false removes this idle handler after this one call.
        return false;
    }
}
