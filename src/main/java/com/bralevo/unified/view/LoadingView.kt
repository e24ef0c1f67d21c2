/*
 * Builds a loading indicator on top of the gradient background. XML attributes are read once in
 * init, then inflate() adds the loading_view layout, binds its children and applies the logo,
 * animation, background and size choices. inflate() swaps the progress view for a bundled or
 * custom animation when the giffLogo flag and use_custom_animation are both true. update()
 * rebuilds the children from scratch and can carry over the indeterminate flag, the text and its
 * visibility.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyStyle
import kotlin.jvm.JvmOverloads

open class LoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : GradientBackgroundLayout(context, attrs, defStyle) {

    lateinit var progressView: ProgressView
    private lateinit var textView: TextView
    private lateinit var logo : ImageView
    private lateinit var progressViewAnimation : ImageView
    private var withBackground : Boolean =true
    private var useCustomOnThisTime: Boolean =true
    private val baseCustomAnimation = R.raw.download_animation
    private var withLogo = false
    private var isIndeterminate = false
    private var pathCustomLoaderAnimation : Int = 0
    private var sizeLogo : Float = 0.0.toFloat()

    init {
        // Attributes must be read before inflate(), which relies on every field set here; with
        // null attrs the defaults apply.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyle, 0)
        withLogo = typedArray.getBoolean(R.styleable.LoadingView_withLogo, false)
        withBackground = typedArray.getBoolean(R.styleable.LoadingView_withBackground, true)
        isIndeterminate = typedArray.getBoolean(R.styleable.LoadingView_indeterminate, false)
        pathCustomLoaderAnimation = typedArray.getResourceId(R.styleable.LoadingView_custom_loader_animation, 0)
        useCustomOnThisTime = typedArray.getBoolean(R.styleable.LoadingView_use_custom_animation, true)
        // Falls back to the loading_view_size dimension in pixels; the value is truncated to an
        // Int for the progress view's width and height.
        sizeLogo = typedArray.getDimension(R.styleable.LoadingView_logo_size, context.resources.getDimension(R.dimen.loading_view_size))
        contentDescription = context.getString(R.string.loader_description)
        typedArray.recycle()
        inflate()
    }

    private fun inflate() {

        val inflater = LayoutInflater.from(context)
        // Attaches the layout to this view, so calling this again without removeAllViews would add
        // a second copy.
        val view = inflater.inflate(R.layout.loading_view, this)

        progressView = view.findViewById(R.id.progress_view)
        textView = view.findViewById(R.id.loading_view_text)
        logo = view.findViewById(R.id.loading_screen_logo)
        progressViewAnimation = view.findViewById(R.id.progress_view_giff)
        setImageToLogo()
        if (context.resources.getBoolean(R.bool.giffLogo)&& useCustomOnThisTime)
            setGiffToProgress()
        showLogo(withLogo)
        // Clears the background set by GradientBackgroundLayout's constructor, which runs before
        // this class's init.
        if (!withBackground)
            background = null

        progressView.isIndeterminate = isIndeterminate

        progressView.layoutParams.width = sizeLogo.toInt()
        progressView.layoutParams.height = sizeLogo.toInt()
    }

    fun hideText(){
        textView.visibility = GONE
    }

    fun setGiffToProgress(){
        progressView.visibility = GONE
        progressViewAnimation.visibility = View.VISIBLE
        // A resource id of 0 means the attribute was not given, so the bundled download_animation
        // is used.
        val custom = if(pathCustomLoaderAnimation == 0){
            baseCustomAnimation
        }else{
            pathCustomLoaderAnimation
        }

        Glide.with(context).load(custom).centerInside().into(progressViewAnimation)
    }

    fun setImageToLogo() {
        // Takes effect only when the flag is true, the application is a LobbyApplication and its
        // installer config has a lobby logo URL; otherwise the logo keeps the layout's image.
        if(context.resources.getBoolean(R.bool.updateLogoFromInstaller)) {
            val app = context.applicationContext
            if (app is LobbyApplication) {
                val installerConfig = app.middleLayer.repository.installerConfig
                installerConfig?.data?.lobbyLogoURL?.let { src ->
                        val inStyles = Style().apply { this.imageUrl = src }
                    logo?.let { it.applyStyle(inStyles) }
                }
            }
        }
    }

    fun setText(text: String?) {
        textView.visibility = View.VISIBLE
        textView.text = text
    }

    fun showLogo(isShow: Boolean) {
        logo.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun update(withRestoringState: Boolean = false) {

        // Without restoring, the progress becomes determinate and the text hidden and empty, even
        // when the indeterminate attribute was true, because these values overwrite what inflate()
        // applied.
        val isIndeterminateTemp = if(withRestoringState) progressView.isIndeterminate else false
        val textViewVisibilityTemp = if(withRestoringState) textView.visibility else View.GONE
        val textTemp = if(withRestoringState) textView.text else ""

        removeAllViews()

        inflate()

        progressView.isIndeterminate = isIndeterminateTemp
        textView.visibility = textViewVisibilityTemp
        textView.text = textTemp
    }

}
