package cn.belrotor.fmquicksearch;

import android.app.Application;

/**
 * Application base class of the launcher. The quick-search part keeps no state of its own yet,
 * so this is the plain Application its subclass builds on.
 */
public class QsbApplicationWrapper extends Application {
}
