/*
 * Native side of net.melbeza.android.ImageProcessing.
 * Pixels are ARGB ints (0xAARRGGBB), row by row, width * height of them. Filters work in place
 * on src and keep each pixel's alpha unless said otherwise.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_net_melbeza_android_ImageProcessing_##name
#define ARGS JNIEnv *env, jclass cls, jintArray src, jint width, jint height
#define A(c) ((c) >> 24 & 255)
#define R(c) ((c) >> 16 & 255)
#define G(c) ((c) >> 8 & 255)
#define B(c) ((c) & 255)
#define LUM(c) ((R(c) * 77 + G(c) * 150 + B(c) * 29) >> 8)
#define POST(c, l) ((c) * (l) / 256 * 255 / ((l) - 1))

static int clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }
static jint argb(int a, int r, int g, int b)
{
	return (jint)((unsigned)clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b));
}
static unsigned hash(unsigned x)
{
	x ^= x >> 16; x *= 0x7feb352dU; x ^= x >> 15; x *= 0x846ca68bU; return x ^ x >> 16;
}
/* pixel at (x, y), the edge repeated outside the image */
static jint px(const jint *s, int w, int h, int x, int y)
{
	return s[(y < 0 ? 0 : y >= h ? h - 1 : y) * w + (x < 0 ? 0 : x >= w ? w - 1 : x)];
}

/* Per pixel loop: the body may change a, r, g, b (and read i, x = i % width, y = i / width). */
#define EACH(...) \
	jint *p = (*env)->GetIntArrayElements(env, src, NULL); \
	if (p == NULL) return; \
	for (int i = 0, n = width * height, len = (*env)->GetArrayLength(env, src); i < n && i < len; i++) { \
		int a = A(p[i]), r = R(p[i]), g = G(p[i]), b = B(p[i]); \
		__VA_ARGS__; \
		p[i] = argb(a, r, g, b); \
	} \
	(*env)->ReleaseIntArrayElements(env, src, p, 0);

//////// SECTION: state

/* Work buffer made by initialize(); filters on images of that size copy their source into it. */
static jint *work = NULL;
static int workWidth = 0, workHeight = 0;
/* Images kept at the work size: setBuffer's by index (0 .. BUFFERS - 1), then setPrevious's. */
#define BUFFERS 8
static jint *kept[BUFFERS + 1];

/* Frees the work buffer and every kept image. */
FN(void, release)(JNIEnv *env, jclass cls)
{
	for (int i = 0; i <= BUFFERS; i++) {
		free(kept[i]);
		kept[i] = NULL;
	}
	free(work);
	work = NULL;
	workWidth = workHeight = 0;
}

FN(void, initialize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	Java_net_melbeza_android_ImageProcessing_release(env, cls);
	work = width > 0 && height > 0 ? malloc((size_t)width * height * sizeof(jint)) : NULL;
	workWidth = work ? width : 0;
	workHeight = work ? height : 0;
}

FN(jint, has)(JNIEnv *env, jclass cls, jint width, jint height)
{
	return work != NULL && width == workWidth && height == workHeight;
}

/* Frees what initialize made, when made for this size. */
FN(void, finalize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	if (width == workWidth && height == workHeight) Java_net_melbeza_android_ImageProcessing_release(env, cls);
}

/* Copies a (w x h, the work size) into kept image k (in, made on first use) or k into a. */
static void keep(JNIEnv *env, jintArray a, int w, int h, int k, int in)
{
	size_t n = (size_t)w * h;
	if (work == NULL || w != workWidth || h != workHeight || (size_t)(*env)->GetArrayLength(env, a) < n) return;
	if (in && kept[k] == NULL) kept[k] = malloc(n * sizeof(jint));
	if (kept[k] == NULL) return;
	if (in) (*env)->GetIntArrayRegion(env, a, 0, n, kept[k]);
	else (*env)->SetIntArrayRegion(env, a, 0, n, kept[k]);
}
FN(void, setBuffer)(ARGS, jint index) { if ((unsigned)index < BUFFERS) keep(env, src, width, height, index, 1); }
FN(void, getBuffer)(JNIEnv *env, jclass cls, jintArray dst, jint width, jint height, jint index)
{
	if ((unsigned)index < BUFFERS) keep(env, dst, width, height, index, 0);
}
FN(void, setPrevious)(ARGS) { keep(env, src, width, height, BUFFERS, 1); }
/* Paints color over the pixels that differ from setPrevious's image by more than distance (summed over r, g, b). */
FN(void, differenceOverwrite)(ARGS, jint color, jint distance)
{
	const jint *q = kept[BUFFERS];
	if (q == NULL || width != workWidth || height != workHeight) return;
	EACH(if (abs(r - R(q[i])) + abs(g - G(q[i])) + abs(b - B(q[i])) > distance)
			a = A(color), r = R(color), g = G(color), b = B(color))
}

typedef void (*op)(jint *p, const jint *s, int w, int h, const float *k);

/* Runs f with p = the pixels to write and s = a copy of them as they were. */
static void run(JNIEnv *env, jintArray src, int w, int h, op f, const float *k)
{
	if (w <= 0 || h <= 0 || (size_t)w * h > (size_t)(*env)->GetArrayLength(env, src)) return;
	size_t n = (size_t)w * h;
	jint *s = w == workWidth && h == workHeight ? work : malloc(n * sizeof(jint));
	jint *p = s ? (*env)->GetIntArrayElements(env, src, NULL) : NULL;
	if (p != NULL) {
		memcpy(s, p, n * sizeof(jint));
		f(p, s, w, h, k);
		(*env)->ReleaseIntArrayElements(env, src, p, 0);
	}
	if (s != work) free(s);
}

//////// SECTION: conversion and composition

/* NV21 camera preview (Y plane, then interleaved V/U at half resolution), full range. */
FN(void, YUV2RGB)(JNIEnv *env, jclass cls, jbyteArray srcYUV, jintArray dstRGB, jint width, jint height)
{
	int n = width * height;
	if (width <= 0 || height <= 0 || (*env)->GetArrayLength(env, srcYUV) < n + n / 2
			|| (*env)->GetArrayLength(env, dstRGB) < n) return;
	jbyte *yuv = (*env)->GetByteArrayElements(env, srcYUV, NULL);
	jint *p = yuv ? (*env)->GetIntArrayElements(env, dstRGB, NULL) : NULL;
	if (p != NULL) {
		for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
			const unsigned char *c = (const unsigned char *)yuv + n + y / 2 * width + (x & ~1);
			int l = ((const unsigned char *)yuv)[y * width + x], v = c[0] - 128, u = c[1] - 128;
			p[y * width + x] = argb(255, l + (359 * v >> 8), l - ((88 * u + 183 * v) >> 8), l + (454 * u >> 8));
		}
		(*env)->ReleaseIntArrayElements(env, dstRGB, p, 0);
	}
	if (yuv) (*env)->ReleaseByteArrayElements(env, srcYUV, yuv, JNI_ABORT);
}

/* alpha = dst (aw x ah) laid over src at (x, y) by dst's alpha ("over"); src elsewhere. */
FN(void, alphaRect)(JNIEnv *env, jclass cls, jintArray src, jintArray dst, jintArray alpha, jint width, jint height, jint x, jint y, jint aw, jint ah)
{
	int n = width * height;
	if (n <= 0 || (*env)->GetArrayLength(env, src) < n || (*env)->GetArrayLength(env, dst) < aw * ah
			|| (*env)->GetArrayLength(env, alpha) < n) return;
	jint *bot = (*env)->GetIntArrayElements(env, src, NULL);
	jint *top = bot ? (*env)->GetIntArrayElements(env, dst, NULL) : NULL;
	jint *out = top ? (*env)->GetIntArrayElements(env, alpha, NULL) : NULL;
	if (out != NULL) {
		for (int i = 0; i < n; i++) {
			int u = i % width - x, v = i / width - y;
			jint t = u >= 0 && v >= 0 && u < aw && v < ah ? top[v * aw + u] : 0;
			int ta = A(t), ba = A(bot[i]) * (255 - ta), d = ta * 255 + ba;
			out[i] = d == 0 ? 0 : argb((d + 127) / 255,
					(R(t) * ta * 255 + R(bot[i]) * ba + d / 2) / d,
					(G(t) * ta * 255 + G(bot[i]) * ba + d / 2) / d,
					(B(t) * ta * 255 + B(bot[i]) * ba + d / 2) / d);
		}
		(*env)->ReleaseIntArrayElements(env, alpha, out, 0);
	}
	if (top) (*env)->ReleaseIntArrayElements(env, dst, top, JNI_ABORT);
	if (bot) (*env)->ReleaseIntArrayElements(env, src, bot, JNI_ABORT);
}
/* alpha[i] = dst[i] laid over src[i]; any of the arrays may be the same. */
FN(void, alpha)(JNIEnv *env, jclass cls, jintArray src, jintArray dst, jintArray alpha, jint width, jint height)
{
	Java_net_melbeza_android_ImageProcessing_alphaRect(env, cls, src, dst, alpha, width, height, 0, 0, width, height);
}

/* dst's pixels with the first n of src copied into them, or NULL when either is shorter. */
static jint *copied(JNIEnv *env, jintArray src, jintArray dst, int n)
{
	if (n < 0 || (*env)->GetArrayLength(env, src) < n || (*env)->GetArrayLength(env, dst) < n) return NULL;
	jint *p = (*env)->GetIntArrayElements(env, dst, NULL);
	if (p) (*env)->GetIntArrayRegion(env, src, 0, n, p);
	return p;
}
/* As many pixels as the shorter array holds. */
FN(void, copy)(JNIEnv *env, jclass cls, jintArray src, jintArray dst)
{
	jsize a = (*env)->GetArrayLength(env, src), b = (*env)->GetArrayLength(env, dst);
	jint *p = copied(env, src, dst, a < b ? a : b);
	if (p) (*env)->ReleaseIntArrayElements(env, dst, p, 0);
}

/* Number of pixels that are exactly color. */
FN(jint, count)(ARGS, jint color)
{
	int n = width * height, c = 0;
	jint *p = n > 0 && (*env)->GetArrayLength(env, src) >= n ? (*env)->GetIntArrayElements(env, src, NULL) : NULL;
	if (p == NULL) return 0;
	for (int i = 0; i < n; i++) c += p[i] == color;
	(*env)->ReleaseIntArrayElements(env, src, p, JNI_ABORT);
	return c;
}

/* Bounds of the pixels that are not fully transparent as Rect.flattenToString() writes them
 * ("left top right bottom", right and bottom outside), "0 0 0 0" when there are none. */
FN(jstring, area)(ARGS)
{
	int n = width * height, l = width, t = height, r = 0, b = 0;
	char s[48];
	jint *p = n > 0 && (*env)->GetArrayLength(env, src) >= n ? (*env)->GetIntArrayElements(env, src, NULL) : NULL;
	for (int i = 0; p && i < n; i++) if (A(p[i])) {
		int x = i % width, y = i / width;
		if (x < l) l = x;
		if (y < t) t = y;
		if (x >= r) r = x + 1;
		if (y >= b) b = y + 1;
	}
	if (p) (*env)->ReleaseIntArrayElements(env, src, p, JNI_ABORT);
	snprintf(s, sizeof s, "%d %d %d %d", r ? l : 0, r ? t : 0, r, b);
	return (*env)->NewStringUTF(env, s);
}

//////// SECTION: geometry

/* k[0]: 0 flipLR, 1 flipUD, 2 half turn, 3 mirrorLR, 4 mirrorRL, 5 mirrorUB, 6 mirrorBU,
 * 7 slide down by k[1] rows, 8 quarter turn left, 9 quarter turn right (result is h wide) */
static void remap(jint *p, const jint *s, int w, int h, const float *k)
{
	int mode = (int)k[0];
	for (int i = 0; i < w * h; i++) {
		int x = i % w, y = i / w, X = i % h, Y = i / h;
		switch (mode) {
		case 0: x = w - 1 - x; break;
		case 1: y = h - 1 - y; break;
		case 2: x = w - 1 - x; y = h - 1 - y; break;
		case 3: if (x >= w / 2) x = w - 1 - x; break;
		case 4: if (x < w / 2) x = w - 1 - x; break;
		case 5: if (y >= h / 2) y = h - 1 - y; break;
		case 6: if (y < h / 2) y = h - 1 - y; break;
		case 7: y = ((y - (int)k[1]) % h + h) % h; break;
		case 8: x = w - 1 - Y; y = X; break;
		case 9: x = Y; y = h - 1 - X; break;
		}
		p[i] = s[y * w + x];
	}
}
#define REMAP(name, mode) FN(void, name)(ARGS) { run(env, src, width, height, remap, (float[]){ mode, 0 }); }
REMAP(flipLR, 0)
REMAP(flipUD, 1)
REMAP(rotateCaracole, 2)
REMAP(mirrorLR, 3)
REMAP(mirrorRL, 4)
REMAP(mirrorUB, 5)
REMAP(mirrorBU, 6)
REMAP(rotateLeft, 8)
REMAP(rotateRight, 9)
FN(void, slideVertical)(ARGS, jint pos) { run(env, src, width, height, remap, (float[]){ 7, pos }); }

/* dst (dw x dh) = the sw x sh rectangle of src at (x, y) stretched over it (nearest pixel), alpha
 * scaled by opacity / 255; transparent outside src. */
static void sample(JNIEnv *env, jintArray src, jintArray dst, int w, int h, int x, int y, int sw, int sh, int dw, int dh, int opacity)
{
	if (w <= 0 || h <= 0 || dw <= 0 || dh <= 0 || (*env)->GetArrayLength(env, src) < w * h
			|| (*env)->GetArrayLength(env, dst) < dw * dh) return;
	jint *s = (*env)->GetIntArrayElements(env, src, NULL);
	jint *p = s ? (*env)->GetIntArrayElements(env, dst, NULL) : NULL;
	if (p != NULL) {
		for (int i = 0; i < dw * dh; i++) {
			int sx = x + i % dw * sw / dw, sy = y + i / dw * sh / dh;
			jint c = sx >= 0 && sy >= 0 && sx < w && sy < h ? s[sy * w + sx] : 0;
			p[i] = argb(A(c) * opacity / 255, R(c), G(c), B(c));
		}
		(*env)->ReleaseIntArrayElements(env, dst, p, 0);
	}
	if (s) (*env)->ReleaseIntArrayElements(env, src, s, JNI_ABORT);
}
FN(void, resize)(JNIEnv *env, jclass cls, jintArray src, jintArray dst, jint width, jint height, jint newWidth, jint newHeight)
{
	sample(env, src, dst, width, height, 0, 0, width, height, newWidth, newHeight, 255);
}
/* dst = the clipWidth x clipHeight rectangle at (clipX, clipY), its alpha scaled by alpha / 255. */
FN(void, clip)(JNIEnv *env, jclass cls, jintArray src, jintArray dst, jint width, jint height, jint x, jint y, jint cw, jint ch, jint alpha)
{
	sample(env, src, dst, width, height, x, y, cw, ch, cw, ch, alpha);
}

/* Paints a frame border pixels thick in color. */
FN(void, border)(ARGS, jint border, jint color)
{
	EACH(int x = i % width, y = i / width;
		if (x < border || y < border || x >= width - border || y >= height - border)
			a = A(color), r = R(color), g = G(color), b = B(color))
}

/* Fills the image with color, its alpha too. */
FN(void, clear)(ARGS, jint color) { EACH(a = A(color); r = R(color); g = G(color); b = B(color)) }

/* Makes everything outside the ellipse inscribed in the image transparent. */
FN(void, circle)(ARGS)
{
	EACH(float fx = (i % width + 0.5f) / width - 0.5f, fy = (i / width + 0.5f) / height - 0.5f;
		if (fx * fx + fy * fy > 0.25f) a = r = g = b = 0)
}

//////// SECTION: tone

FN(void, none)(ARGS) { }
FN(void, nega)(ARGS) { EACH(r = 255 - r; g = 255 - g; b = 255 - b) }
FN(void, gray)(ARGS) { EACH(r = g = b = LUM(p[i])) }
FN(void, binary)(ARGS) { EACH(r = g = b = LUM(p[i]) >= 128 ? 255 : 0) }
FN(void, sepia)(ARGS)
{
	EACH(int sr = (r * 393 + g * 769 + b * 189) / 1000, sg = (r * 349 + g * 686 + b * 168) / 1000;
		b = (r * 272 + g * 534 + b * 131) / 1000; r = sr; g = sg)
}
FN(void, brightness)(ARGS, jint brightness) { EACH(r += brightness; g += brightness; b += brightness) }
/* Per channel contrast in percent around mid gray: 0 keeps, 100 doubles, -100 flattens. */
FN(void, contrast)(ARGS, jint low, jint high, jint offset)
{
	EACH(r = 128 + (r - 128) * (100 + low) / 100; g = 128 + (g - 128) * (100 + high) / 100;
		b = 128 + (b - 128) * (100 + offset) / 100)
}
/* Gamma 1 + gamma / 100 (0 keeps the image, more brightens, less darkens). */
FN(void, gamma)(ARGS, jint gamma)
{
	int lut[256];
	if (gamma <= -100) return;
	for (int c = 0; c < 256; c++) lut[c] = (int)(255 * pow(c / 255.0, 100.0 / (100 + gamma)) + 0.5);
	EACH(r = lut[r]; g = lut[g]; b = lut[b])
}
/* Adds r, g, b to the channels. */
FN(void, amount)(ARGS, jint dr, jint dg, jint db) { EACH(r += dr; g += dg; b += db) }
/* Scales each channel by its percentage (0 keeps). */
FN(void, emphasis)(ARGS, jint er, jint eg, jint eb)
{
	EACH(r = r * (100 + er) / 100; g = g * (100 + eg) / 100; b = b * (100 + eb) / 100)
}
FN(void, posterization)(ARGS, jint level)
{
	if (level < 2 || level > 256) return;
	EACH(r = POST(r, level); g = POST(g, level); b = POST(b, level))
}
FN(void, solarizationSingle)(ARGS) { EACH(r = 2 * (r < 128 ? r : 255 - r); g = 2 * (g < 128 ? g : 255 - g); b = 2 * (b < 128 ? b : 255 - b)) }
FN(void, solarizationDouble)(ARGS)
{
	EACH(r = 2 * (r < 128 ? r : 255 - r); g = 2 * (g < 128 ? g : 255 - g); b = 2 * (b < 128 ? b : 255 - b);
		r = 2 * (r < 128 ? r : 255 - r); g = 2 * (g < 128 ? g : 255 - g); b = 2 * (b < 128 ? b : 255 - b))
}
#define VIVID(k) int l = LUM(p[i]); r = l + (r - l) * k / 10; g = l + (g - l) * k / 10; b = l + (b - l) * k / 10
FN(void, vividUp)(ARGS) { EACH(VIVID(13)) }
FN(void, vividDown)(ARGS) { EACH(VIVID(7)) }
/* Gray mapped to gold tones. */
FN(void, gold)(ARGS) { EACH(int l = LUM(p[i]); r = l * 11 / 10 + 30; g = l * 85 / 100 + 10; b = l * 35 / 100) }
/* Paler, lighter colors. */
FN(void, pastel)(ARGS) { EACH(int l = LUM(p[i]); r = (2 * r + l + 255) / 4; g = (2 * g + l + 255) / 4; b = (2 * b + l + 255) / 4) }
/* Bleach bypass: half desaturated, more contrast. */
FN(void, bleaching)(ARGS)
{
	EACH(int l = LUM(p[i]); r = 128 + ((r + l) / 2 - 128) * 13 / 10; g = 128 + ((g + l) / 2 - 128) * 13 / 10;
		b = 128 + ((b + l) / 2 - 128) * 13 / 10)
}
/* Old photo: sepia faded a quarter toward cream. */
FN(void, granny)(ARGS)
{
	EACH(int l = LUM(p[i]); r = (l * 107 / 100 * 3 + 240) / 4; g = (l * 3 + 228) / 4; b = (l * 80 / 100 * 3 + 200) / 4)
}
/* Instant film look: lifted, warm shadows, softer highlights. */
FN(void, poraroid)(ARGS) { EACH(r = 28 + r * 88 / 100; g = 18 + g * 86 / 100; b = 30 + b * 76 / 100) }
/* Manga tones: gray in four flat steps, hard contrast, and sepia in four steps. */
FN(void, manaGray)(ARGS) { EACH(r = g = b = POST(LUM(p[i]), 4)) }
FN(void, manaContrast)(ARGS) { EACH(r = g = b = 128 + (LUM(p[i]) - 128) * 2) }
FN(void, manaGranny)(ARGS) { EACH(int l = POST(LUM(p[i]), 4); r = l * 107 / 100 + 10; g = l; b = l * 80 / 100) }
/* Scanlines and noise. */
FN(void, analogTV)(ARGS)
{
	EACH(int d = (int)(hash(i) & 31) - 16, k = i / width & 1 ? 7 : 10;
		r = r * k / 10 + d; g = g * k / 10 + d; b = b * k / 10 + d)
}
/* Coarse grain, slightly lighter. */
FN(void, sandblasting)(ARGS) { EACH(int d = (int)(hash(i) & 63) - 24; r += d; g += d; b += d) }

/* h, s, v (0..359, 0..255, 0..255) of r, g, b */
static void tohsv(int r, int g, int b, float *h, float *s, float *v)
{
	int mx = r > g ? (r > b ? r : b) : (g > b ? g : b), mn = r < g ? (r < b ? r : b) : (g < b ? g : b), d = mx - mn;
	*v = mx;
	*s = mx ? d * 255.0f / mx : 0;
	*h = d == 0 ? 0 : mx == r ? 60.0f * (g - b) / d : mx == g ? 60.0f * (b - r) / d + 120 : 60.0f * (r - g) / d + 240;
	if (*h < 0) *h += 360;
}
static jint fromhsv(int a, float h, float s, float v)
{
	h = fmodf(h, 360);
	if (h < 0) h += 360;
	s = s < 0 ? 0 : s > 255 ? 1 : s / 255;
	int i = (int)(h / 60) % 6;
	float f = h / 60 - (int)(h / 60), m = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
	float c[6][3] = { { v, t, m }, { q, v, m }, { m, v, t }, { m, q, v }, { t, m, v }, { v, m, q } };
	return argb(a, (int)(c[i][0] + 0.5f), (int)(c[i][1] + 0.5f), (int)(c[i][2] + 0.5f));
}
/* Packed HSV is 0xAAHHSSVV: alpha, hue / 2 (0..179, as 8-bit HSV keeps it), saturation, value. */
static void convert(JNIEnv *env, jintArray src, jintArray dst, int n, int toRGB)
{
	jint *p = copied(env, src, dst, n);
	if (p == NULL) return;
	for (int i = 0; i < n; i++) {
		float h, s, v;
		if (toRGB) p[i] = fromhsv(A(p[i]), R(p[i]) * 2, G(p[i]), B(p[i]));
		else tohsv(R(p[i]), G(p[i]), B(p[i]), &h, &s, &v), p[i] = argb(A(p[i]), (int)(h / 2 + 0.5f) % 180, (int)(s + 0.5f), (int)v);
	}
	(*env)->ReleaseIntArrayElements(env, dst, p, 0);
}
FN(void, RGB2HSV)(JNIEnv *env, jclass cls, jintArray objRGB, jintArray dstHSV, jint width, jint height)
{
	convert(env, objRGB, dstHSV, width * height, 0);
}
FN(void, HSV2RGB)(JNIEnv *env, jclass cls, jintArray srcHSV, jintArray dstRGB, jint width, jint height)
{
	convert(env, srcHSV, dstRGB, width * height, 1);
}
/* Turns hue by h degrees, scales saturation and value by s and b percent. */
FN(void, hue)(ARGS, jint dh, jint ds, jint db)
{
	EACH(float fh, fs, fv; tohsv(r, g, b, &fh, &fs, &fv);
		jint c = fromhsv(a, fh + dh, fs * (100 + ds) / 100, fv * (100 + db) / 100);
		r = R(c); g = G(c); b = B(c))
}
/* Keeps colors within dh, ds, dv of the color (r, g, b) in HSV, turns the rest gray. */
FN(void, limit)(ARGS, jint lr, jint lg, jint lb, jint dh, jint ds, jint dv)
{
	float th, ts, tv;
	tohsv(clamp(lr), clamp(lg), clamp(lb), &th, &ts, &tv);
	EACH(float fh, fs, fv; tohsv(r, g, b, &fh, &fs, &fv);
		float d = fabsf(fh - th);
		if ((d > 180 ? 360 - d : d) > dh || fabsf(fs - ts) > ds || fabsf(fv - tv) > dv) r = g = b = LUM(p[i]))
}
/* Keeps colors whose r, g, b lie within rl..rh, gl..gh, bl..bh, turns the rest gray. */
FN(void, bandpass)(ARGS, jint rl, jint rh, jint gl, jint gh, jint bl, jint bh)
{
	EACH(if (r < rl || r > rh || g < gl || g > gh || b < bl || b > bh) r = g = b = LUM(p[i]))
}
/* Histogram equalization per channel (the integral of the histogram), mixed in by hist (0..1). */
static void equalize(jint *p, const jint *s, int w, int h, const float *k)
{
	int n = w * h, cdf[3][256] = { { 0 } }, lut[3][256];
	for (int i = 0; i < n; i++) { cdf[0][R(s[i])]++; cdf[1][G(s[i])]++; cdf[2][B(s[i])]++; }
	for (int c = 0; c < 3; c++) {
		int low = -1;
		for (int v = 0; v < 256; v++) {
			if (v) cdf[c][v] += cdf[c][v - 1];
			if (low < 0 && cdf[c][v]) low = cdf[c][v];
			int e = n > low ? (int)((cdf[c][v] - low) * 255.0 / (n - low)) : v;
			lut[c][v] = (int)(v + (e - v) * k[0]);
		}
	}
	for (int i = 0; i < n; i++) p[i] = argb(A(s[i]), lut[0][R(s[i])], lut[1][G(s[i])], lut[2][B(s[i])]);
}
FN(void, integral)(ARGS, jfloat hist) { run(env, src, width, height, equalize, (float[]){ hist }); }

//////// SECTION: neighbourhood

/* 3x3 kernel k[0..8], plus k[9] added, absolute value when k[10], gray result when k[11] */
static void conv(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		float c[3] = { 0, 0, 0 };
		for (int j = 0; j < 9; j++) {
			jint q = px(s, w, h, x + j % 3 - 1, y + j / 3 - 1);
			c[0] += k[j] * R(q); c[1] += k[j] * G(q); c[2] += k[j] * B(q);
		}
		for (int m = 0; m < 3; m++) c[m] = (k[10] ? fabsf(c[m]) : c[m]) + k[9];
		jint o = argb(A(s[y * w + x]), (int)c[0], (int)c[1], (int)c[2]);
		p[y * w + x] = k[11] ? argb(A(o), LUM(o), LUM(o), LUM(o)) : o;
	}
}
#define CONV(name, ...) FN(void, name)(ARGS) { run(env, src, width, height, conv, (float[]){ __VA_ARGS__ }); }
CONV(laplacian4, 0, 1, 0, 1, -4, 1, 0, 1, 0, 0, 1, 0)
CONV(laplacian8, 1, 1, 1, 1, -8, 1, 1, 1, 1, 0, 1, 0)
CONV(sharp, 0, -1, 0, -1, 5, -1, 0, -1, 0, 0, 0, 0)
CONV(emboss, -1, -1, 0, -1, 0, 1, 0, 1, 1, 128, 0, 1)
CONV(emphasisHorizon, 0, 0, 0, -1, 3, -1, 0, 0, 0, 0, 0, 0)
CONV(emphasisVertical, 0, -1, 0, 0, 3, 0, 0, -1, 0, 0, 0, 0)

/* 3x3 maximum (k[0] = 1) or minimum per channel */
static void extreme(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		int c[3] = { R(s[y * w + x]), G(s[y * w + x]), B(s[y * w + x]) };
		for (int j = 0; j < 9; j++) {
			jint q = px(s, w, h, x + j % 3 - 1, y + j / 3 - 1);
			int v[3] = { R(q), G(q), B(q) };
			for (int m = 0; m < 3; m++) if (k[0] ? v[m] > c[m] : v[m] < c[m]) c[m] = v[m];
		}
		p[y * w + x] = argb(A(s[y * w + x]), c[0], c[1], c[2]);
	}
}
FN(void, maximum)(ARGS) { run(env, src, width, height, extreme, (float[]){ 1 }); }
FN(void, minimum)(ARGS) { run(env, src, width, height, extreme, (float[]){ 0 }); }

/* Lone specks: each channel held within the range of its 8 neighbours (k[0] = 0) or of the 4 beside it. */
static void speck(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		int lo[3] = { 255, 255, 255 }, hi[3] = { 0, 0, 0 }, c[3] = { R(s[y * w + x]), G(s[y * w + x]), B(s[y * w + x]) };
		for (int j = 0; j < 9; j++) {
			if (j == 4 || (k[0] && j % 2 == 0)) continue;
			jint q = px(s, w, h, x + j % 3 - 1, y + j / 3 - 1);
			int v[3] = { R(q), G(q), B(q) };
			for (int m = 0; m < 3; m++) { if (v[m] < lo[m]) lo[m] = v[m]; if (v[m] > hi[m]) hi[m] = v[m]; }
		}
		for (int m = 0; m < 3; m++) c[m] = c[m] < lo[m] ? lo[m] : c[m] > hi[m] ? hi[m] : c[m];
		p[y * w + x] = argb(A(s[y * w + x]), c[0], c[1], c[2]);
	}
}
FN(void, acnode)(ARGS) { run(env, src, width, height, speck, (float[]){ 0 }); }
FN(void, acnode2)(ARGS) { run(env, src, width, height, speck, (float[]){ 1 }); }

/* mean of the (2rx+1) x (2ry+1) box around (x, y), alpha of (x, y) */
static jint box(const jint *s, int w, int h, int x, int y, int rx, int ry)
{
	int c[3] = { 0, 0, 0 }, n = (2 * rx + 1) * (2 * ry + 1);
	for (int j = -ry; j <= ry; j++) for (int i = -rx; i <= rx; i++) {
		jint q = px(s, w, h, x + i, y + j);
		c[0] += R(q); c[1] += G(q); c[2] += B(q);
	}
	return argb(A(s[y * w + x]), c[0] / n, c[1] / n, c[2] / n);
}
static void blur(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) p[y * w + x] = box(s, w, h, x, y, (int)k[0], (int)k[0]);
}
/* Mean over a level x level window. */
FN(void, smoothing)(ARGS, jint level) { if (level > 1) run(env, src, width, height, blur, (float[]){ level / 2 }); }

/* Exponential smoothing forth and back along rows (k[1] = 0) or columns, keeping k[0] of the last. */
static void trail(jint *p, const jint *s, int w, int h, const float *k)
{
	float f = k[0] < 0 ? 0 : k[0] > 0.99f ? 0.99f : k[0];
	int lines = k[1] ? w : h, len = k[1] ? h : w, step = k[1] ? w : 1, start = k[1] ? 1 : w;
	for (int l = 0; l < lines; l++) for (int pass = 0; pass < 2; pass++) {
		float c[3];
		for (int j = 0; j < len; j++) {
			jint *q = p + l * start + (pass ? len - 1 - j : j) * step;
			float v[3] = { R(*q), G(*q), B(*q) };
			for (int m = 0; m < 3; m++) c[m] = j ? c[m] * f + v[m] * (1 - f) : v[m];
			*q = argb(A(*q), (int)(c[0] + 0.5f), (int)(c[1] + 0.5f), (int)(c[2] + 0.5f));
		}
	}
}
FN(void, smoothingHorizon)(ARGS, jfloat level) { run(env, src, width, height, trail, (float[]){ level, 0 }); }
FN(void, smoothingVertical)(ARGS, jfloat level) { run(env, src, width, height, trail, (float[]){ level, 1 }); }

static void blocks(jint *p, const jint *s, int w, int h, const float *k)
{
	int l = (int)k[0];
	for (int by = 0; by < h; by += l) for (int bx = 0; bx < w; bx += l) {
		int c[3] = { 0, 0, 0 }, n = 0;
		for (int y = by; y < by + l && y < h; y++) for (int x = bx; x < bx + l && x < w; x++, n++) {
			c[0] += R(s[y * w + x]); c[1] += G(s[y * w + x]); c[2] += B(s[y * w + x]);
		}
		for (int y = by; y < by + l && y < h; y++) for (int x = bx; x < bx + l && x < w; x++)
			p[y * w + x] = argb(A(s[y * w + x]), c[0] / n, c[1] / n, c[2] / n);
	}
}
/* level x level blocks of their mean color. */
FN(void, mosaic)(ARGS, jint level) { if (level > 1) run(env, src, width, height, blocks, (float[]){ level }); }

/* Smudge: each pixel mixed by alpha/255 with the mean of the length pixels left of it. */
static void smudge(jint *p, const jint *s, int w, int h, const float *k)
{
	int l = k[0] < 1 ? 1 : (int)k[0], f = clamp((int)k[1]);
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		int c[3] = { 0, 0, 0 }, n = 0;
		for (int i = x - l + 1 < 0 ? 0 : x - l + 1; i <= x; i++, n++) {
			c[0] += R(s[y * w + i]); c[1] += G(s[y * w + i]); c[2] += B(s[y * w + i]);
		}
		jint o = s[y * w + x];
		p[y * w + x] = argb(A(o), R(o) + (c[0] / n - R(o)) * f / 255, G(o) + (c[1] / n - G(o)) * f / 255, B(o) + (c[2] / n - B(o)) * f / 255);
	}
}
FN(void, rub)(ARGS, jint level1, jint level2) { run(env, src, width, height, smudge, (float[]){ level1, level2 }); }

/* 0..1 across the band from inner to outer, by distance from (cx, cy) (1 = a corner from the
 * middle) or, when linear, from the line through it at angle degrees (1 = an edge from the middle) */
static float weight(int x, int y, int w, int h, int linear, float cx, float cy, float inner, float outer, float angle)
{
	float fx = (x + 0.5f) / w - cx, fy = (y + 0.5f) / h - cy, a = angle * 3.14159265f / 180;
	float d = linear ? fabsf(fy * cosf(a) - fx * sinf(a)) * 2 : sqrtf(fx * fx + fy * fy) * 1.4142f;
	float t = outer > inner ? (d - inner) / (outer - inner) : d >= inner;
	return t < 0 ? 0 : t > 1 ? 1 : t;
}
/* Darkens toward color (its alpha the strongest mix) outside the inner band. */
#define DARK(linear, angle) \
	EACH(int t = (int)(weight(i % width, i / width, width, height, linear, cx, cy, inner, outer, angle) * A(color)); \
		r += (R(color) - r) * t / 255; g += (G(color) - g) * t / 255; b += (B(color) - b) * t / 255)
FN(void, darkingCircle)(ARGS, jfloat cx, jfloat cy, jfloat inner, jfloat outer, jint color) { DARK(0, 0) }
FN(void, darkingLinear)(ARGS, jfloat cx, jfloat cy, jfloat inner, jfloat outer, jfloat angle, jint color) { DARK(1, angle) }
/* k: linear, cx, cy, inner, outer, angle, blur radius */
static void focus(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		float t = weight(x, y, w, h, (int)k[0], k[1], k[2], k[3], k[4], k[5]);
		jint o = s[y * w + x], q = t > 0 ? box(s, w, h, x, y, (int)k[6], (int)k[6]) : o;
		p[y * w + x] = argb(A(o), (int)(R(o) + (R(q) - R(o)) * t), (int)(G(o) + (G(q) - G(o)) * t), (int)(B(o) + (B(q) - B(o)) * t));
	}
}
/* Blurs (box of radius level) the whole image, or outside the inner band. */
FN(void, outOfFocus)(ARGS, jint level) { if (level > 0) run(env, src, width, height, blur, (float[]){ level }); }
FN(void, outOfFocusCircle)(ARGS, jfloat cx, jfloat cy, jfloat inner, jfloat outer, jint level)
{
	run(env, src, width, height, focus, (float[]){ 0, cx, cy, inner, outer, 0, level });
}
FN(void, outOfFocusLinear)(ARGS, jfloat cx, jfloat cy, jfloat inner, jfloat outer, jfloat angle, jint level)
{
	run(env, src, width, height, focus, (float[]){ 1, cx, cy, inner, outer, angle, level });
}

//////// SECTION: artistic

static int sobel(const jint *s, int w, int h, int x, int y)
{
	int l[9];
	for (int j = 0; j < 9; j++) l[j] = LUM(px(s, w, h, x + j % 3 - 1, y + j / 3 - 1));
	int gx = l[2] + 2 * l[5] + l[8] - l[0] - 2 * l[3] - l[6], gy = l[6] + 2 * l[7] + l[8] - l[0] - 2 * l[1] - l[2];
	return clamp((abs(gx) + abs(gy)) / 4);
}

enum { EDGE, PEN, COMIC, EDGE_POST, COLOR_PEN, SKETCH, DRY_BRUSH, WATER_BRUSH, RED_CLOUD, SPONGE, GHOST, DIFFERENCE, NEON };

static void art(jint *p, const jint *s, int w, int h, const float *k)
{
	for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
		jint o = s[y * w + x], q;
		int a = A(o), r = R(o), g = G(o), b = B(o), e, l = LUM(o);
		switch ((int)k[0]) {
		case EDGE: /* gradient strength, white on black */
			r = g = b = sobel(s, w, h, x, y); break;
		case PEN: /* dark pencil lines on white */
			r = g = b = 255 - 2 * sobel(s, w, h, x, y); break;
		case COMIC: /* three flat gray tones, black outlines */
			r = g = b = sobel(s, w, h, x, y) > 48 ? 0 : l < 80 ? 40 : l < 170 ? 150 : 255; break;
		case EDGE_POST: /* four color levels, black outlines */
			e = sobel(s, w, h, x, y) > 48;
			r = e ? 0 : POST(r, 4); g = e ? 0 : POST(g, 4); b = e ? 0 : POST(b, 4); break;
		case COLOR_PEN: /* pale colors shaded by the lines */
			e = 255 - 2 * sobel(s, w, h, x, y);
			r = (r + 255) / 2 * e / 255; g = (g + 255) / 2 * e / 255; b = (b + 255) / 2 * e / 255; break;
		case SKETCH: /* gray dodged by its blur: flat areas white, edges drawn */
			q = box(s, w, h, x, y, 2, 2);
			r = g = b = l * 255 / (LUM(q) + 1); break;
		case DRY_BRUSH: /* short horizontal strokes, six levels */
			q = box(s, w, h, x, y, 2, 0);
			r = POST(R(q), 6); g = POST(G(q), 6); b = POST(B(q), 6); break;
		case WATER_BRUSH: /* soft, eight levels, lighter */
			q = box(s, w, h, x, y, 2, 2);
			r = POST(R(q), 8); g = POST(G(q), 8); b = POST(B(q), 8);
			r += (255 - r) / 5; g += (255 - g) / 5; b += (255 - b) / 5; break;
		case RED_CLOUD: /* soft red monochrome */
			q = box(s, w, h, x, y, 2, 2);
			r = LUM(q) * 12 / 10; g = b = LUM(q) * 4 / 10; break;
		case SPONGE: /* color dabbed from a random neighbour, eight levels */
			e = (int)hash(y * w + x);
			q = px(s, w, h, x + (e & 7) - 3, y + (e >> 3 & 7) - 3);
			r = POST(R(q), 8); g = POST(G(q), 8); b = POST(B(q), 8); break;
		case GHOST: /* half-transparent double image, offset by a sixteenth and a pixel */
			q = px(s, w, h, x - w / 16 - 1, y - h / 16 - 1);
			r = (r + R(q)) / 2; g = (g + G(q)) / 2; b = (b + B(q)) / 2; break;
		case DIFFERENCE: /* per channel |right - here| + |below - here| */
		case NEON: /* the same, three times as bright */
			q = px(s, w, h, x + 1, y); e = px(s, w, h, x, y + 1);
			r = (abs(R(q) - r) + abs(R(e) - r)) * (int)k[1];
			g = (abs(G(q) - g) + abs(G(e) - g)) * (int)k[1];
			b = (abs(B(q) - b) + abs(B(e) - b)) * (int)k[1]; break;
		}
		p[y * w + x] = argb(a, r, g, b);
	}
}
#define ART(name, mode, k) FN(void, name)(ARGS) { run(env, src, width, height, art, (float[]){ mode, k }); }
ART(edge, EDGE, 0)
ART(pen, PEN, 0)
ART(comic, COMIC, 0)
ART(edgePosterization, EDGE_POST, 0)
ART(colorPen, COLOR_PEN, 0)
ART(sketch, SKETCH, 0)
ART(dryBrush, DRY_BRUSH, 0)
ART(waterBrush, WATER_BRUSH, 0)
ART(redCloud, RED_CLOUD, 0)
ART(sponge, SPONGE, 0)
ART(ghost, GHOST, 0)
ART(difference, DIFFERENCE, 1)
ART(neon, NEON, 3)
