/*
 * Final class with no members, holding no code or state.
 */
package cn.belrotor.launcher2.util;

public  final class EmptyUtil {
}
