package cn.belrotor.launcher2;

final class ItemHolder
{
  /**
   * Static holder for one shared counter.
   */
  static CalendarEventCounter itemHolder = new CalendarEventCounter();
}
