/*
 * A reusable trail sample: position, color and time in 20 ms ticks.
 */
package cn.belrotor.launcher2.util;

final class TrailPoint {
    private TrailView owner;
    int x;
    int y;
    int color;
    long time;

    TrailPoint(TrailView owner) {
        this.owner = owner; 
    }
}
