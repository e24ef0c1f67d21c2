/*
 * Shows a reconnecting indicator: a themed dialog whose content and title are styled from the
 * "alert:alert_reconnection" config style, with an animated loader image loaded by Glide. The code
 * sets no click listeners and returns no result; ReconnectionDialogs adds and removes it under its
 * loading tag.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class ReconnectionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_reconnection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screenStyle = (requireActivity().application as LobbyApplication).let {
            it.middleLayer.repository.commonStyles.requireConfigStyle("alert:alert_reconnection")
        }
        // The root view takes the content sub-style and the title takes the label sub-style, both
        // from the same screen style.
        view.applyBasicStyle(screenStyle.getContentStyle("view:alert_content"))
        val titleView = view.findViewById<TextView>(R.id.titleTextView)
        titleView.applyStyle(screenStyle.getContentStyle("label:alert_title"))
        val loader = view.findViewById<ImageView>(R.id.loaderImageView)
        // Glide loads the raw resource into the image view, and centerInside scales it to fit
        // without cropping.
        Glide.with(requireContext()).load(R.raw.reconnect_animation)
            .centerInside()
            .into(loader)

    }
}
