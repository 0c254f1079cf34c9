/*
 * Runs posted runnables one at a time on the looper of the thread that built the queue. Plain
 * runnables start through a handler message, and those wrapped by postIdle wait until the message
 * queue goes idle.
 */
package cn.belrotor.launcher2;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;

public final class IdleRunnableQueue {
	LinkedList queue;
	private MessageQueue messageQueue;
	private MessageQueueDrainer handler;

	public IdleRunnableQueue() {
		queue = new LinkedList();
		this.messageQueue = Looper.myQueue();
		this.handler = new MessageQueueDrainer(this);
	}

	/**
	 * A ChainedRunnable at the head registers the idle handler, anything else sends message 1; an
	 * empty queue does nothing.
	 */
	final void scheduleNext() {
		if (queue.size() > 0) {
			if (queue.getFirst() instanceof ChainedRunnable) {
				this.messageQueue.addIdleHandler(this.handler);
				return;
			}
			this.handler.sendEmptyMessage(1);
		}
	}

	public final void post(Runnable paramRunnable) {
		synchronized (this.queue) {
			this.queue.add(paramRunnable);
			// Only the first entry starts processing; later ones are picked up as each finishes.
			if (this.queue.size() == 1)
				scheduleNext();
		}
	}

	public final void postIdle(Runnable paramRunnable) {
		post(new ChainedRunnable(this, paramRunnable));
	}
}
