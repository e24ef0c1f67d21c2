/*
 * Describes an advanced dialog to show as an action: message text, a template id, an image URL, a
 * list of DialogButtonData, a dialog type, a display time, a custom id and a target subscription.
 * Only the no-argument constructor exists, so every field starts null and is filled through
 * setters or the public fields.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

import java.util.List;

public class ActionShowAdvancedDialogInfo extends ActionDataInfo {

	public static final long serialVersionUID = 1L;

	public String message;
	public String templateId;
	public String imageUrl;
	/**
	 * May be null or empty. setButtons keeps the list reference as given, and toString prints each
	 * button through its own toString.
	 */
	public List<DialogButtonData> buttons;
	public String dialogType;
	/**
	 * An Integer rather than an int, so null stands for no value; callers that unbox it must check
	 * for null first.
	 */
	public Integer timeToDisplay;
	public String customId;
	public String targetSubscription;

	public ActionShowAdvancedDialogInfo() {
	}

	public List<DialogButtonData> getButtons() {
		return buttons;
	}

	public String getCustomId() {
		return customId;
	}

	public String getDialogType() {
		return dialogType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getTargetSubscription() {
		return targetSubscription;
	}

	public String getTemplateId() {
		return templateId;
	}

	public Integer getTimeToDisplay() {
		return timeToDisplay;
	}

	public void setButtons(List<DialogButtonData> buttons) {
		this.buttons = buttons;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public void setDialogType(String dialogType) {
		this.dialogType = dialogType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTargetSubscription(String targetSubscription) {
		this.targetSubscription = targetSubscription;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTimeToDisplay(Integer timeToDisplay) {
		this.timeToDisplay = timeToDisplay;
	}

	@Override
	public String toString() {
		return "ActionShowAdvancedDialogInfo [message=" + message + ", templateId=" + templateId + ", imageUrl="
				+ imageUrl + ", buttons=" + buttons + ", dialogType=" + dialogType + ", timeToDisplay=" + timeToDisplay
				+ ", customId=" + customId + ", targetSubscription=" + targetSubscription + "]";
	}

}
