package cn.belrotor.launcher2;

final class LayoutMetrics
{
  int cellPaddingX = 10;
  int cellPaddingY = 10;
  int cellSpacing = 10;
  int iconPadding = 81;
  int iconSize = 80;
  int labelHeight = 72;
  int offsetX = 0;
  int offsetY = 0;
  int workspaceHeight = 100;
}
