/*
 * Fixed event with no attributes, logged as a custom event.
 */
package com.midenia.refactoring.data.analytics

object WritePermissionRejected : SimpleEvent("write_permission_rejected")
