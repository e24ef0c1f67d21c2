/*
 * Reacts to an ACL-rules-failed notification by starting a GeoComply limited-country check. It
 * does so only when GEOLOCATION_VALIDATED is among the failed rules and the sports-page ACL check
 * is enabled.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.ums.common.types.authentication.notification.pojo.ActionAclRulesFailedInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.execute
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

internal class AclRulesFailedHandler(private val helper: GeoComplyHelper) {
  suspend operator fun invoke(notification: ActionAclRulesFailedInfo) {
    // A null parameter list counts as no match, because comparing with == true rejects null.
    if (notification.failedAclRuleParameters?.contains("GEOLOCATION_VALIDATED") == true) {
      if (helper.geoComplyConfig.isACLCheckOnSportsPage) {
        uiScopeNonCancelable.execute({
          Logger.loge("GeoComply: handled acl check request from sports notification")
          helper.checkIfUserInLimitedCountryOrInPoweredBy()
        })
      }
    }
  }
}
