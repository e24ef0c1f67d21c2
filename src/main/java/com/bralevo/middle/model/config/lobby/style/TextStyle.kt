/*
 * Declares the nullable text, font, icon, link and text-field properties that a text-bearing style
 * exposes on top of background colour. Every member is writable except textAlignment, which is
 * read-only here.
 */
package com.bralevo.middle.model.config.lobby.style

interface TextStyle : BackgroundColorStyle {
    /**
     * The font is itself a nested Style, separate from the plain fontName string.
     */
    var font: Style?

    var fontName: String?
    var buttonImage: String?

    var textBackground: String?
    var text: String?
    var textColor: String?
    var labelColorActivated: String?

    val textAlignment: Alignment?
    var isTextAllCaps: Boolean?
    var isTextBold: Boolean?
    var isTextUnderline: Boolean?

    var isNoElevation: Boolean?

    var textFieldHintColor: String?
    var isTextFieldSecured: Boolean?
    var textFieldInputType: String?

    var textFieldImageLeft: String?
    var buttonLeftIcon: String?
    var buttonLeftIconSelected: String?

    var buttonRightIcon: String?

    var labelLinkColor: String?
    var labelColorPressed: String?
    var contentDescription: String?
    var roleDescription: String?
}
