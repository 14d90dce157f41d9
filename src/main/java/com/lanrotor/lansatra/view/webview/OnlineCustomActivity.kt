/*
 * Shows a web page and answers the page's file inputs with picked files, a new photo or a new
 * video. When the page asks for a file, the WebChromeClient stores the page's callback and picks a
 * route from the first accept type and the capture flag. Each route asks for a permission, then
 * starts another activity with its own request code. onActivityResult sends the resulting URIs
 * back through the stored callback or sends null, then clears it. The photo and video routes set a
 * target URI before launch; that URI is read, and cleared, when the result comes back.
 */
package com.lanrotor.lansatra.view.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.ixvonia.utils.utilcode.ActivityUtils
import com.ixvonia.utils.utilcode.FileUtils
import com.ixvonia.utils.utilcode.PathUtils
import com.ixvonia.utils.utilcode.TimeUtils
import com.ixvonia.utils.utilcode.UriUtils
import com.lanrotor.lansatra.base_view.view.BaseWebViewActivity
import com.lanrotor.lansatra.util.PermissionUtil

import java.io.File

class OnlineCustomActivity : BaseWebViewActivity() {
    /**
     * Pending page callback, shared by the chooser client, the three launch routes and
     * onActivityResult. It is set on each file request and cleared once answered, so a request is
     * answered at most once from here.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>?>? = null
    /**
     * These three codes tell onActivityResult which route produced a result: file picker, photo
     * capture or video capture.
     */
    private val FILE_CHOOSER_REQUEST_CODE = 10000
    private val OPEN_CAMERA_REQUEST_CODE = 10001
    private val OPEN_VIDEO_REQUEST_CODE = 10002
    /**
     * Capture targets made just before launch and read in onActivityResult; null when no target
     * could be created or the last result already used it.
     */
    private var mCurrentImageUri: Uri? = null
    private var mCurrentVideoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isPost(): Boolean {
        return false
    }

    override fun setPostData(): ByteArray {
        return byteArrayOf()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Replaces the chrome client from initView so that HTML file inputs reach this activity.
        webView!!.webChromeClient = object :
            WebChromeClient() {
            //支持文件上传
            override fun onShowFileChooser(
                mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored before any permission prompt, so a denial can still answer the page
                // through cancelFilePathCallback.
                uploadMessageAboveL = filePathCallback
                if (fileChooserParams == null) {
                    openFiles(filePathCallback)
                } else {
                    val acceptTypes = fileChooserParams.acceptTypes
                    val captureEnabled = fileChooserParams.isCaptureEnabled
                    val mode = fileChooserParams.mode
                    if (acceptTypes.size != 0) {
                        val type = acceptTypes.first()
                        if (type.startsWith("image") && captureEnabled && mode == FileChooserParams.MODE_OPEN) {
                            PermissionUtil.requestPermissions(
                                this@OnlineCustomActivity,
                                arrayOf(Manifest.permission.CAMERA),
                                object : PermissionUtil.PermissionCallback {
                                    override fun onPermissionSuccess(grantPermissions: List<String>?) {
                                        openCamera(filePathCallback)
                                    }

                                    override fun onPermissionFail(grantPermissions: List<String>?) {
                                        cancelFilePathCallback()
                                    }
                                })
                        } else if (type.startsWith("video") && captureEnabled && mode == FileChooserParams.MODE_OPEN) {
                            PermissionUtil.requestPermissions(this@OnlineCustomActivity, arrayOf(
                                Manifest.permission.CAMERA
                            ), object : PermissionUtil.PermissionCallback {
                                override fun onPermissionSuccess(grantPermissions: List<String>?) {
                                    takeVideo(filePathCallback)
                                }

                                override fun onPermissionFail(grantPermissions: List<String>?) {
                                    cancelFilePathCallback()
                                }
                            })
                        } else {
                            openFiles(filePathCallback)
                        }
                    } else {
                        openFiles(filePathCallback)
                    }
                }
                // Returning true tells WebView that this code will call filePathCallback later, so
                // every path above must end in onReceiveValue.
                return true
            }
        }
    }

    /**
     * Asks for storage read permission, then opens a system chooser for any openable content. The
     * picked item comes back under FILE_CHOOSER_REQUEST_CODE; a denial answers the page with null
     * at once.
     */
    fun openFiles(filePathCallback: ValueCallback<Array<Uri>?>?) {
        PermissionUtil.requestPermissions(
            this@OnlineCustomActivity,
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            object : PermissionUtil.PermissionCallback {
                override fun onPermissionSuccess(grantPermissions: List<String>?) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    // Any MIME type is offered, whatever accept types the page gave.
                    intent.type = "*/*"
                    ActivityUtils.startActivityForResult(
                        this@OnlineCustomActivity,
                        Intent.createChooser(intent, "Image Chooser"),
                        FILE_CHOOSER_REQUEST_CODE
                    )
                }

                override fun onPermissionFail(grantPermissions: List<String>?) {
                    cancelFilePathCallback()
                }
            }
        )
    }

    /**
     * Records the new target only when createVideoUri succeeds. If it fails, the intent has no
     * EXTRA_OUTPUT and mCurrentVideoUri keeps its earlier value, normally null, so a successful
     * recording is answered with null.
     */
    fun takeVideo(filePathCallback: ValueCallback<Array<Uri>?>?) {
        val uri = createVideoUri()
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null) {
            mCurrentVideoUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        ActivityUtils.startActivityForResult(this, intent, OPEN_VIDEO_REQUEST_CODE)
    }


    /**
     * Same flow as takeVideo, using the image collection and OPEN_CAMERA_REQUEST_CODE.
     */
    fun openCamera(filePathCallback: ValueCallback<Array<Uri>?>?) {
        val uri = createImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null) {
            mCurrentImageUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        ActivityUtils.startActivityForResult(this, intent, OPEN_CAMERA_REQUEST_CODE)
    }

    override fun setUrl(): String? {
        // The launching intent supplies the page address under KEY_URL; with no extras the result
        // is null.
        return if (intent.extras != null)
            intent?.extras?.getString("KEY_URL")
        else
            null
    }

    override fun setTitle(): String? {
        // Page title comes from KEY_WEB_TITLE, null when the intent has no extras.
        return if (intent.extras != null)
            intent?.extras?.getString("KEY_WEB_TITLE")
        else
            null
    }

    override fun webOnPageFinished(view: WebView, url: String) {

    }

    override fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return true
    }

    override fun webOnReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {

    }

    /**
     * Picks the handling by resultCode first, then by requestCode. Each branch either sends URIs
     * or null to the pending callback, then drops it.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                // The callback may already be null here if it was answered earlier, so the picked
                // item is then ignored.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent)
                }
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                // The URI is sent once and cleared so a later camera result cannot resend it;
                // without one, the page is answered with null.
                mCurrentImageUri?.let { uri ->
                    uploadMessageAboveL?.onReceiveValue(arrayOf(uri))
                    mCurrentImageUri = null
                } ?: uploadMessageAboveL?.onReceiveValue(null)
            } else if (requestCode == OPEN_VIDEO_REQUEST_CODE) {
                mCurrentVideoUri?.let { uri ->
                    uploadMessageAboveL?.onReceiveValue(arrayOf(uri))
                    mCurrentVideoUri = null
                } ?: uploadMessageAboveL?.onReceiveValue(null)
            }
            // Cleared after every RESULT_OK, so a second result for the same request finds nothing
            // to answer.
            uploadMessageAboveL = null
        } else {
            // A cancelled or failed activity still has to answer the page, so it reports null.
            // A cancelled or failed capture's empty target is deleted.
            if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                mCurrentImageUri?.let { contentResolver.delete(it, null, null) }
                mCurrentImageUri = null
            } else if (requestCode == OPEN_VIDEO_REQUEST_CODE) {
                mCurrentVideoUri?.let { contentResolver.delete(it, null, null) }
                mCurrentVideoUri = null
            }
            cancelFilePathCallback()
        }
    }


    /**
     * Builds the URI array from the picker's result Intent.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, data: Intent?) {
        // With a wrong code or no pending callback, it sends null when possible and stops.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null) {
            uploadMessageAboveL?.onReceiveValue(null)
            return
        }
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    // Multiple selections come as ClipData, one URI per item; for example, 3
                    // picked files give an array of 3.
                    results = Array(clipData.itemCount) {
                        val item = clipData.getItemAt(it)
                        item.uri
                    }
                }
                // A single data string replaces any ClipData array, so when both are present only
                // that one URI is sent.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        // results stays null for a missing Intent or a non-OK code, which the page reads as no
        // file.
        uploadMessageAboveL?.onReceiveValue(results)
    }

    /**
     * Has no effect when nothing is pending, so repeated calls after the first do nothing.
     */
    fun cancelFilePathCallback() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }


    /**
     * 创建Image存储路径的uri
     */
    private fun createImageUri(): Uri? {
        // From API 29 an empty MediaStore row is inserted and its content URI becomes the capture
        // target. External storage is used when mounted, internal otherwise; insert may return
        // null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {//29及以上用这个
            val state = Environment.getExternalStorageState()
            return if (Environment.MEDIA_MOUNTED == state) {
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues()
                )
            } else {
                contentResolver.insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    ContentValues()
                )
            }
        } else {
            //判断有没有生成文件夹, 创建成功返回uri
            var path =
                PathUtils.getFilesPathExternalFirst() + File.separator + "JPEG_" + TimeUtils.getNowString() + ".jpg"
            if (FileUtils.createOrExistsFile(path)) {
                return UriUtils.file2Uri((FileUtils.getFileByPath(path)))
            }
            return null
        }
    }

    /**
     * 创建Video存储路径的uri
     */
    private fun createVideoUri(): Uri? {
        // Mirrors createImageUri using the Video collections.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {//29及以上用这个

            val state = Environment.getExternalStorageState()
            return if (Environment.MEDIA_MOUNTED == state) {
                contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    ContentValues()
                )
            } else {
                contentResolver.insert(
                    MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                    ContentValues()
                )
            }
        } else {
            //判断有没有生成文件夹, 创建成功返回uri
            var path =
                PathUtils.getFilesPathExternalFirst() + File.separator + "Video_" + TimeUtils.getNowString() + ".mp4"
            if (FileUtils.createOrExistsFile(path)) {
                return UriUtils.file2Uri((FileUtils.getFileByPath(path)))
            }
            return null
        }
    }
}
