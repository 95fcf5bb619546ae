package net.melbeza.android;

/**
 * カメラ位置要素型付HashMap
 */
public class HashMapEXCameraPositionSupport extends HashMapEXQuerySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
}
