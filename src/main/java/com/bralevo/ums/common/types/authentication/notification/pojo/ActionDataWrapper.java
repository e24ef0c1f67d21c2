/*
 * Bundles the payload of an action notice as a set of nullable slots, one per kind of action, each
 * holding its own info object. Setters fill slots and getters read them back, and because every
 * field is public a slot can also be read or written directly. Nothing in the class limits how
 * many slots are set at once or checks that any is set, so a reader must test each slot for null.
 * NotifyActionOpenInfo holds one of these as its action field.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.ums.common.types.authentication.response.BonusNoConfirmationNotificationInfo;
import com.bralevo.ums.common.types.authentication.response.BonusNotificationInfo;
import com.bralevo.ums.common.types.authentication.response.ShowLoginMessageNotificationInfo;
import com.bralevo.ums.common.types.authentication.response.ShowMessageNotificationInfo;

import java.io.Serializable;

public class ActionDataWrapper implements IInfo, Serializable {

	/**
	 * Java serialization matches this value against the one in the stream, so changing it stops
	 * earlier serialized forms of the wrapper from being read back.
	 */
	public static final long serialVersionUID = -6928395656150114875L;

	/**
	 * These three slots use types imported from the authentication response package. The slots
	 * that follow use types from this package, apart from bonusNoConfirmationNotificationInfo.
	 */
	public ShowLoginMessageNotificationInfo showLoginMessageNotificationInfo;
	public ShowMessageNotificationInfo showMessageNotificationInfo;
	public BonusNotificationInfo bonusNotificationInfo;

	/**
	 * Every slot starts null because the no-argument constructor assigns nothing. A consumer that
	 * dereferences a slot without a null check fails on any wrapper that carries a different
	 * action.
	 */
	public ActionCloseSessionInfo actionCloseSessionInfo;
	public ActionDisableGamingInfo actionDisableGamingInfo;
	public ActionHtCommandMessageInfo actionHtCommandMessageInfo;
	public ActionNotifySessionValidationRequiredMessageInfo actionNotifySessionValidationRequiredMessageInfo;
	public ActionOpenHiddenURLInfo actionOpenHiddenURLInfo;
	public ActionOpenUrlInfo actionOpenUrlInfo;
	public ActionPlayerInfoChangeInfo actionPlayerInfoChangeInfo;
	public ActionShowPanicButtonInfo actionShowPanicButtonInfo;
	public ActionShowQuickDepositInfo actionShowQuickDepositInfo;
	public ActionShowSessionTimerInfo actionShowSessionTimerInfo;
	public ActionShowTemplateInfo actionShowTemplateInfo;
	public ActionShowTopBarInfo actionShowTopBarInfo;
	public ActionWithdrawableAmountInfo actionWithdrawableAmountInfo;
	/**
	 * Declared among the action slots but typed from the response package, like
	 * bonusNotificationInfo above. The two are separate slots, and setting one leaves the other
	 * untouched.
	 */
	public BonusNoConfirmationNotificationInfo bonusNoConfirmationNotificationInfo;
	/**
	 * The plain and advanced dialog slots are independent. ActionShowAdvancedDialogInfo adds
	 * buttons, an image, a type, timing and targeting fields, so those are only available when the
	 * second slot is filled.
	 */
	public ActionShowDialogInfo actionShowDialogInfo;
	public ActionShowAdvancedDialogInfo actionShowAdvancedDialogInfo;
	/**
	 * ActionIpChangedInfo declares no fields of its own, so this slot conveys little beyond being
	 * non-null and whatever ActionDataInfo carries.
	 */
	public ActionIpChangedInfo actionIpChangedInfo;
	public ActionAclRulesFailedInfo actionAclRulesFailedInfo;

	/**
	 * Creates a wrapper with every slot null. It is the only constructor, so slots are filled
	 * afterwards through setters or the public fields.
	 */
	public ActionDataWrapper() {
	}

	/**
	 * Getters are ordered alphabetically by slot name rather than in declaration order. Each
	 * returns the stored reference itself, or null when the slot is empty.
	 */
	public ActionAclRulesFailedInfo getActionAclRulesFailedInfo() {
		return actionAclRulesFailedInfo;
	}

	public ActionCloseSessionInfo getActionCloseSessionInfo() {
		return actionCloseSessionInfo;
	}

	public ActionDisableGamingInfo getActionDisableGamingInfo() {
		return actionDisableGamingInfo;
	}

	public ActionHtCommandMessageInfo getActionHtCommandMessageInfo() {
		return actionHtCommandMessageInfo;
	}

	public ActionIpChangedInfo getActionIpChangedInfo() {
		return actionIpChangedInfo;
	}

	public ActionNotifySessionValidationRequiredMessageInfo getActionNotifySessionValidationRequiredMessageInfo() {
		return actionNotifySessionValidationRequiredMessageInfo;
	}

	public ActionOpenHiddenURLInfo getActionOpenHiddenURLInfo() {
		return actionOpenHiddenURLInfo;
	}

	public ActionOpenUrlInfo getActionOpenUrlInfo() {
		return actionOpenUrlInfo;
	}

	public ActionPlayerInfoChangeInfo getActionPlayerInfoChangeInfo() {
		return actionPlayerInfoChangeInfo;
	}

	public ActionShowAdvancedDialogInfo getActionShowAdvancedDialogInfo() {
		return actionShowAdvancedDialogInfo;
	}

	public ActionShowDialogInfo getActionShowDialogInfo() {
		return actionShowDialogInfo;
	}

	public ActionShowPanicButtonInfo getActionShowPanicButtonInfo() {
		return actionShowPanicButtonInfo;
	}

	public ActionShowQuickDepositInfo getActionShowQuickDepositInfo() {
		return actionShowQuickDepositInfo;
	}

	public ActionShowSessionTimerInfo getActionShowSessionTimerInfo() {
		return actionShowSessionTimerInfo;
	}

	public ActionShowTemplateInfo getActionShowTemplateInfo() {
		return actionShowTemplateInfo;
	}

	public ActionShowTopBarInfo getActionShowTopBarInfo() {
		return actionShowTopBarInfo;
	}

	public ActionWithdrawableAmountInfo getActionWithdrawableAmountInfo() {
		return actionWithdrawableAmountInfo;
	}

	public BonusNoConfirmationNotificationInfo getBonusNoConfirmationNotificationInfo() {
		return bonusNoConfirmationNotificationInfo;
	}

	public BonusNotificationInfo getBonusNotificationInfo() {
		return bonusNotificationInfo;
	}

	public ShowLoginMessageNotificationInfo getShowLoginMessageNotificationInfo() {
		return showLoginMessageNotificationInfo;
	}

	public ShowMessageNotificationInfo getShowMessageNotificationInfo() {
		return showMessageNotificationInfo;
	}

	/**
	 * Each setter overwrites its own slot without looking at the others, so calling two setters
	 * leaves two slots filled; passing null clears a slot.
	 */
	public void setActionAclRulesFailedInfo(ActionAclRulesFailedInfo actionAclRulesFailedInfo) {
		this.actionAclRulesFailedInfo = actionAclRulesFailedInfo;
	}

	public void setActionCloseSessionInfo(ActionCloseSessionInfo actionCloseSessionInfo) {
		this.actionCloseSessionInfo = actionCloseSessionInfo;
	}

	public void setActionDisableGamingInfo(ActionDisableGamingInfo actionDisableGamingInfo) {
		this.actionDisableGamingInfo = actionDisableGamingInfo;
	}

	public void setActionHtCommandMessageInfo(ActionHtCommandMessageInfo actionHtCommandMessageInfo) {
		this.actionHtCommandMessageInfo = actionHtCommandMessageInfo;
	}

	public void setActionIpChangedInfo(ActionIpChangedInfo actionIpChangedInfo) {
		this.actionIpChangedInfo = actionIpChangedInfo;
	}

	public void setActionNotifySessionValidationRequiredMessageInfo(ActionNotifySessionValidationRequiredMessageInfo actionNotifySessionValidationRequiredMessageInfo) {
		this.actionNotifySessionValidationRequiredMessageInfo = actionNotifySessionValidationRequiredMessageInfo;
	}

	public void setActionOpenHiddenURLInfo(ActionOpenHiddenURLInfo actionOpenHiddenURLInfo) {
		this.actionOpenHiddenURLInfo = actionOpenHiddenURLInfo;
	}

	public void setActionOpenUrlInfo(ActionOpenUrlInfo actionOpenUrlInfo) {
		this.actionOpenUrlInfo = actionOpenUrlInfo;
	}

	public void setActionPlayerInfoChangeInfo(ActionPlayerInfoChangeInfo actionPlayerInfoChangeInfo) {
		this.actionPlayerInfoChangeInfo = actionPlayerInfoChangeInfo;
	}

	public void setActionShowAdvancedDialogInfo(ActionShowAdvancedDialogInfo actionShowAdvancedDialogInfo) {
		this.actionShowAdvancedDialogInfo = actionShowAdvancedDialogInfo;
	}

	public void setActionShowDialogInfo(ActionShowDialogInfo actionShowDialogInfo) {
		this.actionShowDialogInfo = actionShowDialogInfo;
	}

	public void setActionShowPanicButtonInfo(ActionShowPanicButtonInfo actionShowPanicButtonInfo) {
		this.actionShowPanicButtonInfo = actionShowPanicButtonInfo;
	}

	public void setActionShowQuickDepositInfo(ActionShowQuickDepositInfo actionShowQuickDepositInfo) {
		this.actionShowQuickDepositInfo = actionShowQuickDepositInfo;
	}

	public void setActionShowSessionTimerInfo(ActionShowSessionTimerInfo actionShowSessionTimerInfo) {
		this.actionShowSessionTimerInfo = actionShowSessionTimerInfo;
	}

	public void setActionShowTemplateInfo(ActionShowTemplateInfo actionShowTemplateInfo) {
		this.actionShowTemplateInfo = actionShowTemplateInfo;
	}

	public void setActionShowTopBarInfo(ActionShowTopBarInfo actionShowTopBarInfo) {
		this.actionShowTopBarInfo = actionShowTopBarInfo;
	}

	public void setActionWithdrawableAmountInfo(ActionWithdrawableAmountInfo actionWithdrawableAmountInfo) {
		this.actionWithdrawableAmountInfo = actionWithdrawableAmountInfo;
	}

	public void setBonusNoConfirmationNotificationInfo(BonusNoConfirmationNotificationInfo bonusNoConfirmationNotificationInfo) {
		this.bonusNoConfirmationNotificationInfo = bonusNoConfirmationNotificationInfo;
	}

	public void setBonusNotificationInfo(BonusNotificationInfo bonusNotificationInfo) {
		this.bonusNotificationInfo = bonusNotificationInfo;
	}

	public void setShowLoginMessageNotificationInfo(ShowLoginMessageNotificationInfo showLoginMessageNotificationInfo) {
		this.showLoginMessageNotificationInfo = showLoginMessageNotificationInfo;
	}

	public void setShowMessageNotificationInfo(ShowMessageNotificationInfo showMessageNotificationInfo) {
		this.showMessageNotificationInfo = showMessageNotificationInfo;
	}

	@Override
	public String toString() {
		// Lists all 21 slots in declaration order, printing null for empty ones and otherwise
		// delegating to each info object's own toString. A new slot must be added here by hand
		// before it appears in this output.
		return "ActionDataWrapper [showLoginMessageNotificationInfo=" + showLoginMessageNotificationInfo
				+ ", showMessageNotificationInfo=" + showMessageNotificationInfo + ", bonusNotificationInfo="
				+ bonusNotificationInfo + ", actionCloseSessionInfo=" + actionCloseSessionInfo
				+ ", actionDisableGamingInfo=" + actionDisableGamingInfo + ", actionHtCommandMessageInfo="
				+ actionHtCommandMessageInfo + ", actionNotifySessionValidationRequiredMessageInfo="
				+ actionNotifySessionValidationRequiredMessageInfo + ", actionOpenHiddenURLInfo="
				+ actionOpenHiddenURLInfo + ", actionOpenUrlInfo=" + actionOpenUrlInfo + ", actionPlayerInfoChangeInfo="
				+ actionPlayerInfoChangeInfo + ", actionShowPanicButtonInfo=" + actionShowPanicButtonInfo
				+ ", actionShowQuickDepositInfo=" + actionShowQuickDepositInfo + ", actionShowSessionTimerInfo="
				+ actionShowSessionTimerInfo + ", actionShowTemplateInfo=" + actionShowTemplateInfo
				+ ", actionShowTopBarInfo=" + actionShowTopBarInfo + ", actionWithdrawableAmountInfo="
				+ actionWithdrawableAmountInfo + ", bonusNoConfirmationNotificationInfo="
				+ bonusNoConfirmationNotificationInfo + ", actionShowDialogInfo=" + actionShowDialogInfo
				+ ", actionShowAdvancedDialogInfo=" + actionShowAdvancedDialogInfo + ", actionIpChangedInfo="
				+ actionIpChangedInfo + ", actionAclRulesFailedInfo=" + actionAclRulesFailedInfo + "]";
	}

}
