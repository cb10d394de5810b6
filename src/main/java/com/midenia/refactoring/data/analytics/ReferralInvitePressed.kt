/*
 * Fixed event whose name is logged as "ReferralInvitePressed", with spaces removed.
 */
package com.midenia.refactoring.data.analytics

object ReferralInvitePressed : SimpleEvent("Referral Invite Pressed")
