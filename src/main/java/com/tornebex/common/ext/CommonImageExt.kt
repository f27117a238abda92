/*
 * Image helpers on Android views and Glide: captureView renders a view into an RGB_565 bitmap,
 * saveBitmap writes a bitmap as JPEG, and clearCache wipes the image caches once per app version.
 * The get* loaders build a Glide request of one result type from any model and report only through
 * a GlideCallback, while loadImage and loadCircleImage hand an ImageView to ImageLoader.
 * loadDrawableRes reads a drawable resource on an IO thread, shares it through a static memory
 * cache keyed by id, and uses requestedDrawableRes so that only the last requested resource
 * reaches each view.
 */
package com.tornebex.common.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import callback.GlideCallback
import callback.GlideRequestListener
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.AppPrefs
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.welsalix.fly.http.imageloader.ImageContextWrap
import com.welsalix.fly.http.imageloader.ImageLoader
import com.welsalix.fly.http.imageloader.imgCtxWrap
import com.welsalix.fly.imageloader.glide.ImageConfigImpl
import com.welsalix.fly.imageloader.glide.GlideRequestManagers
import util.FileCreator
import util.TaskRunner
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 将View绘制为Bitmap
 */
fun View.captureView(useScreenHeight: Boolean = true): Bitmap? {
    // 测量使得view指定大小
    val width = View.MeasureSpec.makeMeasureSpec(appScreenWidth, View.MeasureSpec.EXACTLY)
    // Without screen height the view may grow up to 10000 px, or the screen height if that is
    // taller; a 2340 px screen caps at 10000.
    val height = View.MeasureSpec.makeMeasureSpec(
        if (useScreenHeight) appScreenHeight else maxOf(10000, appScreenHeight),
        if (useScreenHeight) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
    )

    // Measuring and layout must come before createBitmap, which throws if the measured width or
    // height is 0.
    measure(width, height)
    // 调用layout方法布局后，可以得到view的尺寸大小
    layout(0, 0, measuredWidth, measuredHeight)
    // At 2 bytes a pixel, a 1080 by 2340 capture takes 5,054,400 bytes.
    val bmp = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565)
    bmp?.let {
        val canvas = Canvas(it)
        // RGB_565 has no alpha, so transparent areas of the view end up white.
        canvas.drawColor(Color.WHITE)
        draw(canvas)
    }
    // The result is a new bitmap that the caller owns; nothing here recycles it.
    return bmp
}

/**
 * 如果存储的应用的版本号，发生改变，则清理一次缓存的图片
 */
fun clearCache(block: () -> Unit = {}) {
    // The version is saved before clearing, so a throw from clearImageCache or block is not
    // retried on the next call for this version.
    if (CommonConfig.versionName != AppPrefs.lastVersionName) {
        AppPrefs.lastVersionName = CommonConfig.versionName //应用更新版本号，同时进行图片缓存的清理
        clearImageCache()
        // block runs only on a version change, after the cache clear has been issued.
        block()
    }
}

fun clearImageCache(imgCtxWrap: ImageContextWrap = Utils.getApp().imgCtxWrap) {
    // A config with a null source and both clear flags asks ImageLoader to drop the memory and
    // disk caches for the given context wrapper.
    ImageLoader.clear(imgCtxWrap, ImageConfigImpl.builder(null).clearMemory().clearDiskCache().build())
}

/**
 * Any receiver, such as a URL string, File or Uri, becomes the Glide model passed to load. The
 * Int.MIN_VALUE default equals Glide's Target.SIZE_ORIGINAL, so the image keeps its own size. The
 * result reaches the caller only through the listener; the FutureTarget from submit is dropped.
 */
fun Any.getBitmap(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<Bitmap>.() -> Unit = {},
    glideCallback: GlideCallback<Bitmap>.() -> Unit = {}
) {
    // If GlideRequestManagers.of gives null, nothing loads and no callback method is called.
    val glideRequest = GlideRequestManagers.of(imgCtxWrap) ?: return
    // The callback is built on the calling thread; the request itself is built inside TaskRunner.
    val callback = GlideCallback<Bitmap>().apply(glideCallback)

    TaskRunner.execute {
        // block runs on the typed builder before load, so options it sets apply to this request; a
        // model or listener set inside block is replaced by the calls below.
        val requestBuilder = glideRequest.asBitmap().apply(block)
        requestBuilder.load(this).listener(GlideRequestListener(callback)).apply {
            // Only 0 skips submit; the Int.MIN_VALUE default is not 0, so it is passed on.
            if (width != 0 && height != 0) {
                // Glide starts nothing without submit or into, so with a 0 size no load runs and
                // the callback never fires.
                submit(width, height)
            }
        }
    }
}

fun Any.getDrawable(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<Drawable>.() -> Unit = {},
    glideCallback: GlideCallback<Drawable>.() -> Unit = {}
) {
    // Same flow as getBitmap: a null from GlideRequestManagers.of loads nothing, and only a 0
    // size skips submit.
    val glideRequest = GlideRequestManagers.of(imgCtxWrap) ?: return
    val callback = GlideCallback<Drawable>().apply(glideCallback)

    TaskRunner.execute {
        // asDrawable lets Glide decode GIFs as animated drawables and other images as bitmap
        // drawables.
        val requestBuilder = glideRequest.asDrawable().apply(block)
        requestBuilder.load(this).listener(GlideRequestListener(callback)).apply {
            if (width != 0 && height != 0) {
                submit(width, height)
            }
        }
    }
}

fun Any.getFile(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<File>.() -> Unit = {},
    glideCallback: GlideCallback<File>.() -> Unit = {}
) {
    // Same flow as getBitmap: a null from GlideRequestManagers.of loads nothing, and only a 0
    // size skips submit.
    val glideRequest = GlideRequestManagers.of(imgCtxWrap) ?: return
    val callback = GlideCallback<File>().apply(glideCallback)

    TaskRunner.execute {
        // asFile yields the file holding the downloaded data in Glide's disk cache, not a decoded
        // image.
        val requestBuilder = glideRequest.asFile().apply(block)
        requestBuilder.load(this).listener(GlideRequestListener(callback)).apply {
            if (width != 0 && height != 0) {
                submit(width, height)
            }
        }
    }
}

fun Any.getGif(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<GifDrawable>.() -> Unit = {},
    glideCallback: GlideCallback<GifDrawable>.() -> Unit = {}
) {
    // Same flow as getBitmap: a null from GlideRequestManagers.of loads nothing, and only a 0
    // size skips submit.
    val glideRequest = GlideRequestManagers.of(imgCtxWrap) ?: return
    val callback = GlideCallback<GifDrawable>().apply(glideCallback)

    TaskRunner.execute {
        // asGif decodes only GIF data; a source that is not a GIF ends in the listener's failure
        // path.
        val requestBuilder = glideRequest.asGif().apply(block)
        requestBuilder.load(this).listener(GlideRequestListener(callback)).apply {
            if (width != 0 && height != 0) {
                submit(width, height)
            }
        }
    }
}

/**
 * 加载圆形图片
 *
 * @param source   图片来源
 * @param callback 图片请求回调
 */
fun ImageView.loadCircleImage(
    source: Any?,
    callback: GlideCallback<Drawable>.() -> Unit = {}
) {
    // The caller's callback runs here and again on a fresh GlideCallback inside options, so it
    // must tolerate being run more than once.
    loadImage(
        source,
        glideCallback = {
            callback.invoke(this)
            options {
                // The caller's options block is applied after circleCrop() and centerCrop().
                circleCrop()
                centerCrop()
                // 保留调用方通过回调设置的配置
                GlideCallback<Drawable>().apply(callback).optionsBlock?.invoke(this)
            }
        }
    )
}

fun ImageView.loadImage(
    source: Any?,
    imgCtxWrap: ImageContextWrap = this.imgCtxWrap,
    glideCallback: GlideCallback<Drawable>.() -> Unit = {}
) {
    // The caller's lambda is applied once to a fresh GlideCallback, whose optionsBlock and
    // listeners are read below.
    val callback = GlideCallback<Drawable>().apply(glideCallback)
    // The caller's optionsBlock runs on the builder before the listener and target are set.
    val builder = ImageConfigImpl.builder(source).also {
        // optionsBlock, when set, edits the ImageConfigImpl builder for source; a null source goes
        // to the builder as it is.
        callback.optionsBlock?.let { block ->
            block.invoke(it)
        }
    }

    // The config carries this view as the target together with the listener built from the same
    // callback, so the caller's handlers follow this view's load.
    ImageLoader.loadImage(
        imgCtxWrap,
        builder
            .listener(GlideRequestListener(callback))
            .imageView(this)
            .build()
    )
}

/** The last resource each view asked for, so an earlier load that finishes later is not shown. */
private val requestedDrawableRes = WeakHashMap<ImageView, Int>()

/**
 * 加载本地图片
 *
 * @param resId 图片资源id
 */
fun ImageView.loadDrawableRes(@DrawableRes resId: Int) {
    // Recorded before the task starts, so a later call for the same view overwrites it: ask for A,
    // then B, and if A finishes last it finds B here and is not shown.
    requestedDrawableRes[this] = resId
    // The weak reference lets the view be collected while the task runs; the drawable is still
    // cached then.
    val weakReference = WeakReference(this)

    val task = object : ThreadUtils.SimpleTask<DrawableResult>() {
        // Runs on ThreadUtils' IO pool and loads through the application context, so the task
        // itself holds the view only through the weak reference.
        override fun doInBackground(): DrawableResult {
            // The cache key is the resource id as a string.
            val cachedDrawable = CacheMemoryStaticUtils.get<Any>(resId.toString()) as Drawable?
            if (cachedDrawable != null) {
                return DrawableResult(cachedDrawable)
            }
            // Each miss creates its own drawable, so two loads of the same id that both pass the
            // cache check both load and both store.
            val drawable = ContextCompat.getDrawable(Utils.getApp(), resId)
            return DrawableResult(drawable, true)
        }

        // ThreadUtils.SimpleTask delivers onSuccess on the main thread, where setImageDrawable may
        // be called.
        override fun onSuccess(result: DrawableResult) {
            // A null drawable is neither shown nor cached.
            result.drawable?.let { drawable ->
                weakReference.get()?.takeIf { requestedDrawableRes[it] == resId }
                    ?.setImageDrawable(drawable)
                // Only freshly loaded drawables are stored; a cache hit is not written again.
                if (result.needCache) {
                    // Stored even when the view is gone or has moved on to another id, so the next
                    // request for this id skips loading.
                    CacheMemoryStaticUtils.put(resId.toString(), drawable)
                }
            }
        }
    }

    // executeByIo queues the task and returns at once; the view keeps its old drawable until
    // onSuccess.
    ThreadUtils.executeByIo(task)
}

/**
 * 保存一张位图
 *
 * @param fileDirName 保存文件夹名字
 * @param fileName 文件名
 * @param quality 图片质量
 * @return 生成的文件路径，失败时为null
 */
fun Bitmap.saveBitmap(
    fileDirName: String = "SaveImg",
    fileName: String = "img.jpg",
    quality: Int = 80
): String? {
    // Any exception while creating or writing the file yields null instead of propagating.
    return runCatching {
        // FileOutputStream truncates an existing file, so saving again under the same folder and
        // name replaces the earlier image.
        val file = FileCreator.createFile(fileDirName, fileName)
        // If createOrExistsFile returns false, nothing is written and null is returned.
        if (FileUtils.createOrExistsFile(file)) {
            val fileOutputStream = FileOutputStream(file)
            val bos = BufferedOutputStream(fileOutputStream)
            try {
                // JPEG keeps no alpha; Bitmap.compress takes quality from 0 to 100.
                compress(Bitmap.CompressFormat.JPEG, quality, bos)
                fileOutputStream.flush()
                bos.flush()
            } finally {
                // Both streams are closed even when compress or flush throws, and close errors are
                // swallowed; such a throw then reaches runCatching and null is returned.
                CloseUtils.closeIOQuietly(bos, fileOutputStream)
            }
            return@runCatching file.path
        } else {
            return@runCatching null
        }
    }.getOrNull()
}
