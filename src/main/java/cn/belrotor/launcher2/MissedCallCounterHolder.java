/*
 * Holds a static MissedCallCounter, created when this holder class is first initialised.
 */
package cn.belrotor.launcher2;

final class MissedCallCounterHolder
{
  static MissedCallCounter instance = new MissedCallCounter();
}
