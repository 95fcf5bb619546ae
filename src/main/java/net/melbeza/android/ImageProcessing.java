/*
 * Declares static native methods implemented by a native image library, which the static
 * initializer loads once for the class. Pixel data moves as int arrays described by width and
 * height, and a byte array is used only for YUV input. A void method given only src can report
 * results only through that array or through native-side state. No Java code here checks array
 * lengths, dimensions or call order, so the library and its callers must keep those rules.
 */
package net.melbeza.android;

/**
 * 画像処理
 * <p>
 * 本クラスは汎用ライブラリである。
 * </p>
 */
public class ImageProcessing
{
    /**
     * This runs at class initialization, so the first use of any method loads the library. If the
     * library is missing, that first use fails with UnsatisfiedLinkError and later uses of the
     * class fail with NoClassDefFoundError.
     */
    static
    {
        // The platform maps this name to a file such as libimage_processing.so on Android.
        System.loadLibrary("image_processing");
    }

    /**
     * Unless the library registers its functions itself, JNI binds each declaration by package,
     * class, method name and parameter types. Renaming, moving or changing the signature of any of
     * them breaks the link at its first call.
     */
    public static native void YUV2RGB(byte[] srcYUV, int[] dstRGB, int width, int height);
    public static native void RGB2HSV(int[] objRGB, int[] dstHSV, int width, int height);
    public static native void HSV2RGB(int[] srcHSV, int[] dstRGB, int width, int height);
    public static native int count(int[] src, int width, int height, int color);
    public static native String area(int[] src, int width, int height);

    /**
     * initialize and finalize take only dimensions, so anything they set up or tear down stays
     * inside the native library.
     */
    public static native void initialize(int width, int height);
    /**
     * Being static and taking parameters, this overloads Object.finalize() rather than overriding
     * it, so the garbage collector never calls it; it runs only when called explicitly.
     */
    public static native void finalize(int width, int height);
    public static native void setBuffer(int[] src, int width, int height, int index);
    public static native void getBuffer(int[] dst, int width, int height, int index);
    public static native void setPrevious(int[] src, int width, int height);
    /**
     * has returns an int rather than a boolean, so only the library defines what its values mean.
     */
    public static native int has(int width, int height);

    /**
     * alpha and alphaRect take a separate dst array alongside src and the alpha array, so all
     * three must be allocated by the caller.
     */
    public static native void alpha(int[] src, int[] dst, int[] alpha, int width, int height);
    public static native void alphaRect(int[] src, int[] dst, int[] alpha, int width, int height, int x, int y, int alphaWidth, int alphaHeight);
    /**
     * src is described by width and height and dst by newWidth and newHeight, so the two arrays
     * are sized independently.
     */
    public static native void resize(int[] src, int[] dst, int width, int height, int newWidth, int newHeight);
    public static native void none(int[] src, int width, int height);
    /**
     * copy is the only pixel method without dimensions, so any length it uses has to come from the
     * arrays themselves.
     */
    public static native void copy(int[] src, int[] dst);
    public static native void border(int[] src, int width, int height, int border, int color);
    public static native void brightness(int[] src, int width, int height, int brightness);
    public static native void contrast(int[] src, int width, int height, int low, int high, int offset);
    public static native void gamma(int[] src, int width, int height, int gamma);
    public static native void amount(int[] src, int width, int height, int r, int g, int b);
    public static native void sepia(int[] src, int width, int height);
    public static native void nega(int[] src, int width, int height);
    public static native void gray(int[] src, int width, int height);
    public static native void rotateCaracole(int[] src, int width, int height);
    public static native void rotateRight(int[] src, int width, int height);
    public static native void rotateLeft(int[] src, int width, int height);
    public static native void flipLR(int[] src, int width, int height);
    public static native void flipUD(int[] src, int width, int height);
    public static native void mirrorLR(int[] src, int width, int height);
    public static native void mirrorRL(int[] src, int width, int height);
    public static native void mirrorUB(int[] src, int width, int height);
    public static native void mirrorBU(int[] src, int width, int height);
    public static native void emphasis(int[] src, int width, int height, int level, int posterization, int edge);
    public static native void mosaic(int[] src, int width, int height, int level);
    public static native void pen(int[] src, int width, int height);
    public static native void hue(int[] src, int width, int height, int h, int s, int b);
    public static native void limit(int[] src, int width, int height, int rl, int rh, int gl, int gh, int bl, int bh);
    public static native void bandpass(int[] src, int width, int height, int rl, int rh, int gl, int gh, int bl, int bh);
    public static native void outOfFocus(int[] src, int width, int height, int level);
    public static native void outOfFocusCircle(int[] src, int width, int height, float x, float y, float ear, float far, int level);
    public static native void outOfFocusLinear(int[] src, int width, int height, float common, float error, float x, float y, float level, int weight);
    public static native void darkingCircle(int[] src, int width, int height, float x, float y, float ear, float far, int level);
    public static native void darkingLinear(int[] src, int width, int height, float common, float error, float x, float y, float level, int weight);
    public static native void slideVertical(int[] src, int width, int height, int pos);
    public static native void vividUp(int[] src, int width, int height);
    public static native void vividDown(int[] src, int width, int height);
    public static native void pastel(int[] src, int width, int height);
    public static native void acnode(int[] src, int width, int height);
    public static native void acnode2(int[] src, int width, int height);
    public static native void sponge(int[] src, int width, int height);
    public static native void emboss(int[] src, int width, int height);
    public static native void posterization(int[] src, int width, int height, int level);
    public static native void integral(int[] src, int width, int height, float hist);
    public static native void binary(int[] src, int width, int height);
    public static native void bleaching(int[] src, int width, int height);
    public static native void clear(int[] src, int width, int height, int color);
    public static native void maximum(int[] src, int width, int height);
    public static native void minimum(int[] src, int width, int height);
    public static native void circle(int[] src, int width, int height);
    public static native void differenceOverwrite(int[] src, int width, int height, int color, int distance);
    public static native void laplacian4(int[] src, int width, int height);
    public static native void laplacian8(int[] src, int width, int height);
    public static native void smoothing(int[] src, int width, int height, int level);
    public static native void sharp(int[] src, int width, int height);
    public static native void emphasisHorizon(int[] src, int width, int height);
    public static native void emphasisVertical(int[] src, int width, int height);
    public static native void smoothingHorizon(int[] src, int width, int height, float level);
    public static native void smoothingVertical(int[] src, int width, int height, float level);
    public static native void granny(int[] src, int width, int height);
    public static native void gold(int[] src, int width, int height);
    public static native void sketch(int[] src, int width, int height);
    public static native void difference(int[] src, int width, int height);
    public static native void solarizationSingle(int[] src, int width, int height);
    public static native void solarizationDouble(int[] src, int width, int height);
    public static native void edgePosterization(int[] src, int width, int height);
    public static native void edge(int[] src, int width, int height);
    public static native void dryBrush(int[] src, int width, int height);
    public static native void manaGray(int[] src, int width, int height);
    public static native void manaContrast(int[] src, int width, int height);
    public static native void redCloud(int[] src, int width, int height);
    public static native void poraroid(int[] src, int width, int height);
    public static native void colorPen(int[] src, int width, int height);
    public static native void analogTV(int[] src, int width, int height);
    public static native void comic(int[] src, int width, int height);
    public static native void manaGranny(int[] src, int width, int height);
    public static native void neon(int[] src, int width, int height);
    public static native void waterBrush(int[] src, int width, int height);
    public static native void ghost(int[] src, int width, int height);
    public static native void sandblasting(int[] src, int width, int height);
    public static native void rub(int[] src, int width, int height, int level1, int level2);
    public static native void clip(int[] src, int[] dst, int width, int height, int clipX, int clipY, int clipWidth, int clipHeigth, int alpha);

    /**
     * release takes no arguments, so anything it frees is held by the native library rather than
     * by arrays passed from Java.
     */
    public static native void release();

}
