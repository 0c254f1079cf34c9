package cn.belrotor.launcher2;

/**
 * Notified when a view is shown or hidden.
 */
interface StateListener
{
	public abstract void onShow();

	public abstract void onHide();
}
