package cn.belrotor.launcher2;

/**
 * A switch bar toggle: it draws the state it controls and flips it.
 */
interface StateListener
{
	public abstract void refreshState();

	public abstract void toggle();
}
