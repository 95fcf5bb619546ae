/*
 * Joins the foreground, lifecycle and property layers into one service base class.
 */
package net.melbeza.android.service;

public abstract class ServiceEX extends ServiceEXForegroundSupport {
}
