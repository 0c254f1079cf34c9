/*
 * Two-value enum, DELETE and CLOSE, declared in that order.
 */
package cn.belrotor.launcher2;

public enum ItemAction {
	DELETE, CLOSE;
}
