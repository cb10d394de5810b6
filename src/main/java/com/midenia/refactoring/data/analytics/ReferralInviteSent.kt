/*
 * Fixed event whose name is logged as "ReferralInviteSent", with spaces removed.
 */
package com.midenia.refactoring.data.analytics

object ReferralInviteSent : SimpleEvent("Referral Invite Sent")
