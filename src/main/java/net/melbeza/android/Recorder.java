/*
 * Adds no members; it exposes the inherited static recording settings.
 */
package net.melbeza.android;

public class Recorder extends RecorderPropertySupport{
}
