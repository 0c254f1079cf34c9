/*
 * Plain holder of layout sizes; each new instance starts with these defaults.
 */
package cn.belrotor.launcher2;

final class LayoutMetrics
{
  int spacing = 10;
  int extraX = 10;
  int extraY = 10;
  int childHeight = 81;
  int cellWidth = 80;
  int childWidth = 72;
  int offsetX = 0;
  int offsetY = 0;
  int cellHeight = 100;
}
